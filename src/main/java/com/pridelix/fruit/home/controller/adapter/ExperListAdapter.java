/*
 * Shows experience courses in a RecyclerView grid and keeps each course locked until its share
 * count reaches one. Tapping the lock while logged in opens a web share through UmShareManager. A
 * share result calls subShare, which reports the course and user to the server. If the server
 * reports success, subShare marks the item shared, refreshes the list and posts a ShareEvent on
 * EventBus. The click handler sets sharenum, mPosition, courseId and rxAppActivity, and bindData
 * sets tv_lock and userId; subShare later reads all of them, so they reflect the latest lock tap
 * or bind.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.ShareEvent;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.math.Arith;
import com.pridelix.fruit.common.util.time.TimeUtils;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ExperListAdapter extends BaseRecyclerViewAdapter<ExperienceBean.DataBean.ItemsBean> {
    /**
     * Share count of the item whose lock was last tapped; subShare stores this value plus one back
     * into that item.
     */
    public int sharenum;
    /**
     * Adapter position of the last tapped item; subShare uses it to find the item in getData().
     */
    public int mPosition;
    /**
     * Context of the tapped view, passed to RxHelper.io_main and NetCheckSubscriber in subShare.
     */
    private RxAppActivity rxAppActivity;
    /**
     * Online course key of the last tapped item, sent to the server by subShare.
     */
    public long courseId;
    /**
     * Recomputed on every bind and 0 when there is no login data; the share callback reads
     * whatever value it holds when the result arrives.
     */
    private long userId;
    private ImageView iv_touming;
    /**
     * Reassigned on every bindData call, so it holds the lock view of the last bound row; subShare
     * hides that view.
     */
    private ImageView tv_lock;
    ImageView ivNew;
    public static final String ONLINE_COURSE_PK="ONLINE_COURSE_PK";

    public ExperListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_experience_more;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position, final ExperienceBean.DataBean.ItemsBean itemsBean) {
        // Runs on every bind, so a later login or logout is picked up the next time a row is
        // bound.
        if (UserConfig2.getLoginData()!= null){
            userId=UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        }else {
            userId=0;
        }

        TextView tv_isPay=holder.getView(R.id.tv_isPay);
        tv_isPay.setText("限时体验");

        holder.setText(R.id.tv_title, itemsBean.getNm());

        holder.setText(R.id.tv_name, itemsBean.getPerson());
        holder.setText(R.id.tv_playNum, String.valueOf(itemsBean.getWatchQty()));
        String stringTime = TimeUtils.getStringTime(itemsBean.getRcdDt());
        holder.setText(R.id.tv_date, stringTime);
        tv_lock =holder.getView(R.id.tv_lock);

        // A share count of 1 or more hides the lock; INVISIBLE rather than GONE keeps its space in
        // the layout.
        if (itemsBean.getShareNum()>=1){
            tv_lock.setVisibility(View.INVISIBLE);
        }else {
            tv_lock.setVisibility(View.VISIBLE);
        }
        // Without login the tap only opens the login screen; otherwise course, count and position
        // are recorded before sharing so the callback and subShare can act on this item.
        tv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context must be an RxAppActivity, and at the share call a
                // BaseActivity, or these casts throw ClassCastException.
                rxAppActivity= (RxAppActivity) v.getContext();
                courseId=itemsBean.getOnlineCoursePk();
                if (!UserConfig2.isLogin()) {
                    UIHelper.showLoginActivity(v.getContext());
                }else {
                    sharenum=itemsBean.getShareNum();
                    mPosition=position;
                    String title =itemsBean.getNm();
                    String desp =itemsBean.getLabelName();
                    String img =itemsBean.getImgUrl();//图片路径

                    final UMImage thumb = new UMImage(v.getContext(), img);
                    String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.pridelix.fruit";
                    UmShareManager.getInstance().shareWebHome((BaseActivity) v.getContext(),title,thumb,desp,url, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                            LogBack.print.info("onStart="+share_media);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only a completed result reports the share; errors toast the
                            // throwable message when there is one, and cancel only logs.
                            subShare(courseId,userId);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            LogBack.print.info("onError="+share_media);
                            if (throwable!=null){
                                AppContext.showToast(throwable.getMessage());
                            }

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            LogBack.print.info("onCancel="+share_media);
                        }
                    });
                }

            }
        });
        // q is the lesson count as a double, or stays 0 when lessonQty is 0; for example lessonQty
        // 3 gives q 3.0.
        double q=0;
        if (itemsBean.getLessonQty() !=0){
            Double a = Double.valueOf(itemsBean.getLessonQty());
            q =1.0*a;
        }

        int round = (int)Arith.round(q,0);
        TextView tvStudyProgress = holder.getView(R.id.tv_studyProgress);
        if (q==0.00){
            tvStudyProgress.setVisibility(View.GONE);
        }else {
            tvStudyProgress.setVisibility(View.GONE);
            // Text is the course_studied string followed by the rounded value and a percent sign.
            tvStudyProgress.setText(getContext().getString(R.string.course_studied)+round+"%");
        }


        ImageView ivImg = holder.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        ImageView ivTouming = holder.getView(R.id.iv_touming);

        // Width is half of the screen width minus 45dp, height 0.56 of that; if dpToPixel(45)
        // returns 135 on a 1080px screen, width is (1080-135)/2 = 472 and height 264.
        layoutParams.width= (int) ((TDevice.getScreenWidth()-TDevice.dpToPixel(45))/2);
        layoutParams.height= (int) (layoutParams.width*0.56);
        ivImg.setLayoutParams(layoutParams);
        // The overlay gets the same params object so it exactly covers the image.
        ivTouming.setLayoutParams(layoutParams);
        // The overlay follows the same rule as the lock: shown only while the share count is below
        // 1.
        if (itemsBean.getShareNum()>=1){
            ivTouming.setVisibility(View.GONE);
        }else {
            ivTouming.setVisibility(View.VISIBLE);
        }
        holder.setImage(R.id.iv_image,itemsBean.getImgUrl());
        SimpleDateFormat sdf=new SimpleDateFormat( "yyyy-MM-dd" );
        String nowtime=sdf.format( new Date() );
        // Compares the first 10 characters of rcdDt with today's yyyy-MM-dd date; substring throws
        // if rcdDt is shorter than 10 characters.
        long dayInterval = TimeGap.timeDifference7(itemsBean.getRcdDt().substring(0,10), nowtime);

        ivNew=holder.getView(R.id.iv_xin);


        // The new badge shows while the gap is below 7*24*60*60 = 604800, the same threshold the
        // activity adapters use.
        if (dayInterval<(7*24*60*60)){
            ivNew.setVisibility(View.VISIBLE);
        }else {
            ivNew.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onItemClickListener(View v, int position, ExperienceBean.DataBean.ItemsBean item) {
        if (item.getShareNum()>=1){
            if (UserConfig2.getLoginData()== null){
                UIHelper.showLoginActivity(getContext());
            }else {
                CourseConf2.saveCourse(item.getOnlineCoursePk(),item.getNm());
                Intent intent = new Intent(v.getContext(), VideoCourseActivity2.class);

                v.getContext().startActivity(intent);

            }
        }else {
            Toast.makeText(v.getContext(),"分享后才可以观看",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the course and user keys through RxHelper.io_main. A successful response updates
     * tv_lock and the item at mPosition; a response without success does nothing.
     */
    private void subShare(long courseId, long id) {

        HttpManager.getService().getShasBack(courseId, id)
                .compose(RxHelper.<ShareBackBean>io_main(rxAppActivity, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(rxAppActivity) {
                    @Override
                    public void onNext(ShareBackBean bean) {
                        if (bean.isSuccess()) {
                            tv_lock.setVisibility(View.INVISIBLE);
                            // Throws if the list has shrunk below mPosition since the tap;
                            // notifyDataSetChanged then rebinds, hiding the lock and overlay for
                            // that item.
                            ExperienceBean.DataBean.ItemsBean itemsBean = getData().get(mPosition);
                            itemsBean.setShareNum(sharenum+1);
                            notifyDataSetChanged();

                            EventBus.getDefault().post(new ShareEvent());
                        }
                    }

                    // Empty, so a failed request leaves the item locked with no message.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
