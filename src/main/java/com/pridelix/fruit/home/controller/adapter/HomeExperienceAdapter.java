/*
 * Feeds the same course cards to a list through a BaseAdapter, reusing row views through a
 * ViewHolder kept in each view's tag. getView sizes the images only for newly inflated rows. It
 * then fills in the cover, title, count, lock state and "new" badge for the item at that position.
 * A lock tap checks login and starts a web share, and a successful share calls subShare. subShare
 * tells the server, sets the item's share count to one above the value read at the tap, and
 * refreshes the list; the tap, share callback and reply hand data on through the userId,
 * rxAppActivity, courseId, sharenum, mPosition and mtv_lock fields.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.TimeGap;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.widget.RoundCornerImageView;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeExperienceAdapter extends BaseAdapter {


    /**
     * Starts empty, so getCount is 0 before setData runs; setData stores the given reference
     * itself, and a null list would make getCount throw.
     */
    private List<ExperienceBean.DataBean.ItemsBean> data = new ArrayList<>();
    private long userId;
    private RxAppActivity rxAppActivity;
    public long courseId;
    int sharenum;
    int mPosition;
    private ImageView mtv_lock;

    public void setData(List<ExperienceBean.DataBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * getData and getList return the same stored list, not a copy; changes made through it show
     * after the next notifyDataSetChanged.
     */
    public List<ExperienceBean.DataBean.ItemsBean> getData() {
        return data;
    }

    public List<ExperienceBean.DataBean.ItemsBean> getList() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ExperienceBean.DataBean.ItemsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot rather than the course when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; its holder is stored as the
            // tag so later calls can fetch it without new lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_experience, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);


            //计算图片宽高
            int allWidth = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(55))/2);
            ViewGroup.LayoutParams linearParams = viewHolder.ivImage.getLayoutParams(); //取控件ivImage当前的布局参数
            linearParams.width = allWidth;// 控件的宽强制设成allWidth
            linearParams.height = (int)(linearParams.width * 0.56);// 控件的高强制设成linearParams.width的56%
            viewHolder.ivImage.setLayoutParams(linearParams); //使设置好的布局参数应用到ivImage和ivTouming
            // Both images share one LayoutParams object, so the overlay keeps the cover's size.
            viewHolder.ivTouming.setLayoutParams(linearParams);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExperienceBean.DataBean.ItemsBean bean = data.get(position);
        // Everything from here runs for new and recycled rows alike, so each view's content and
        // visibility must be set on every call to replace values left from another item.
        Glide.with(convertView.getContext()).load(bean.getImgUrl()).into(viewHolder.ivImage);
        viewHolder.tvCount.setText(bean.getWatchQty() + "");
        viewHolder.tvTitle.setText(bean.getNm());
        // Ends up as the lock of the row most recently passed through getView; subShare later
        // hides this view.
        mtv_lock = viewHolder.tv_lock;
        if (bean.getShareNum()>=1){
            viewHolder.tv_lock.setVisibility(View.INVISIBLE);
            viewHolder.ivTouming.setVisibility(View.GONE);
        }else{
            viewHolder.tv_lock.setVisibility(View.VISIBLE);
            viewHolder.ivTouming.setVisibility(View.VISIBLE);
        }


        viewHolder.tv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //点击解锁课程 调用分享
                sharenum = data.get(position).getShareNum();
                mPosition = position;
                if (UserConfig2.getLoginData() != null) {
                    userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
                } else {
                    UIHelper.showLoginActivity(v.getContext());
                }
                // The row's context must be an RxAppActivity here and a BaseActivity for sharing,
                // or the casts throw ClassCastException.
                rxAppActivity = (RxAppActivity) v.getContext();
                courseId = bean.getOnlineCoursePk();
                if (!UserConfig2.isLogin()) {
                    UIHelper.showLoginActivity(v.getContext());
                } else {
                    //友盟分享
                    final String title = bean.getNm();
                    String describe = bean.getLabelName();
                    String url = bean.getImgUrl();
                    UMImage image = new UMImage(v.getContext(), url);
                    UmShareManager.getInstance().shareWebHome(
                            (BaseActivity) v.getContext(),
                            title,
                            image,
                            describe,
                            "https://a.app.qq.com/o/simple.jsp?pkgname=com.pridelix.fruit",
                            new UMShareListener() {

                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    LogBack.print.info("onStart=" + share_media);
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // Reads courseId and userId as they stand when the share
                                    // completes, that is, the values from the latest lock tap.
                                    subShare(courseId, userId);
                                    LogBack.print.info("onResult=" + share_media);

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogBack.print.info("onError=" + share_media);
                                    if (throwable != null) {
                                        AppContext.showToast(throwable.getMessage());
                                    }
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    LogBack.print.info("onCancel=" + share_media);
                                }
                            });
                }

            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date());
        // Takes the yyyy-MM-dd prefix of the record date to compare it with today; a string
        // shorter than ten characters throws StringIndexOutOfBoundsException.
        String time = bean.getRcdDt().substring(0, 10);
        long timeSum = TimeGap.timeDifference7(time, format);//判断时间是否超过一周
        // 604800 equals 7 × 24 × 3600; a smaller difference shows the badge, and any other value
        // removes it.
        if (timeSum < 604800) {
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.ll_item)
        RelativeLayout llItem;
        @BindView(R.id.iv_image)
        RoundCornerImageView ivImage;
        @BindView(R.id.iv_touming)
        RoundCornerImageView ivTouming;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_lock)
        ImageView tv_lock;
        @BindView(R.id.iv_xin)
        ImageView ivNew;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 分享成功后通知服务端
     *
     * @param courseId
     * @param userId
     */
    private void subShare(long courseId, long userId) {
        HttpManager.getService().getShasBack(courseId, userId)
                .compose(RxHelper.io_main(rxAppActivity, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(rxAppActivity) {

                    @Override
                    public void onNext(ShareBackBean bean) {
                        // After a confirmed share, the item at mPosition gets sharenum + 1; for
                        // example, 0 becomes 1, and the refresh redraws that row unlocked because
                        // getView hides the lock once the count is at least one.
                        mtv_lock.setVisibility(View.INVISIBLE);
                        data.get(mPosition).setShareNum(sharenum + 1);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


}
