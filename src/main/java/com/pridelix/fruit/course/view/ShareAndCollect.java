/*
 * A small bar with collect and share icons for the course held in CourseConf2. The constructor
 * sets the collect icon from that course's isCollect flag. Share reads the course's nm, person and
 * imgUrl values and hands them to UmShareManager. Collect sends a request to the server, picks the
 * new icon from the reply message, and posts a CollectEvent of 1 or 0 on EventBus. CourseConf2
 * must already hold course info when the view is built, because the constructor reads it directly.
 */
package com.pridelix.fruit.course.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.course.CollectEvent;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.home.model.CollectModel;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ShareAndCollect extends LinearLayout {
    private ImageView ivCollect;
    private ImageView ivShare;

    public ShareAndCollect(final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.collect_and_share, this);
        ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        //收藏状态
        if (CourseConf2.getCourseInfo2().getData().getIsCollect() == 0) {
            ivCollect.setImageResource(R.drawable.shoucang);
        } else {
            ivCollect.setImageResource(R.drawable.yishoucang);
        }

        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                CourseInfoJson2.DataBean.CourseInfoBean courseInfo = CourseConf2.getCourseInfo2().getData().getCourseInfo();
                String nm = courseInfo.getNm();
                String person = courseInfo.getPerson();
                String imgUrl = courseInfo.getImgUrl();
                // The click's view context is cast to BaseActivity, so this bar must sit inside a
                // BaseActivity or the cast throws.
                UmShareManager.getInstance().shareCustomization((BaseActivity) view.getContext(), nm, person, imgUrl);
            }

        });
        //收藏
        ivCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏网络请求
                collect(view.getContext());
            }
        });
    }

    /**
     * desc: 收藏
     */
    private void collect(final Context context) {
        CollectModel collectModel = new CollectModel();
        // The same request is sent whether or not the course is already collected; the reply
        // message tells which way it went.
        collectModel.setOnlineSubPk(CourseConf2.getCourseId());
        collectModel.setCatCd("40010");//课程
        RequestBody requestBody
                = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , JsonUtil.toJson(collectModel));
        Observable<Result> resultObservable = HttpManager.getService().collectEdit(requestBody);
        // The context is cast to RxAppActivity for RxHelper.io_main and the subscriber, so a
        // context of any other type fails here.
        RxAppActivity activity = (RxAppActivity) context;
        resultObservable.compose(RxHelper.<Result>io_main(activity, false)).subscribe(new NetCheckSubscriber<Result>(activity) {
            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the icon and the posted event stay unchanged.
                Logger.e(e, e.getMessage());
            }

            @Override
            public void onNext(Result resultBean) {
                Toast.makeText(context, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                String res = resultBean.getMsg();
                // A message containing 取消 is read as an uncollect; any other text is read as
                // collected, so the icon and the event follow the server's wording.
                if (!res.contains("取消")) {
                    ivCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yishoucang));
                    EventBus.getDefault().post(new CollectEvent(1));
                } else {
                    ivCollect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shoucang));
                    EventBus.getDefault().post(new CollectEvent(0));
                }
            }
        });
    }
}
