/*
 * Shows course cards in a RecyclerView and lets a locked course be unlocked by sharing it.
 * onBindViewHolder sizes the cover images and fills in the title, view count and a "new" badge. It
 * shows a lock and an overlay while the course's share count is below one. A tap on the lock needs
 * a logged-in user and opens a web share through UmShareManager. A successful share calls
 * subShare, which reports it to the server and, on reply, raises that row's share count and
 * rebinds all rows; the tap, share callback and reply pass their state through the adapter's
 * fields rather than through parameters.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pridelix.fruit.home.model.OnItemClickLitener;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.mine.controller.service.UmShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeExperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so the caller's list is both what is shown and what subShare
     * modifies; getItemCount calls size on it, so it must not be null.
     */
    private List<ExperienceBean.DataBean.ItemsBean> list;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Set from the login data at the most recent lock tap and read later by the share callback.
     */
    private long userId;
    private RxAppActivity rxAppActivity;
    public long courseId;
    /**
     * sharenum and mPosition hold the share count and bound position of the last tapped lock;
     * subShare writes sharenum + 1 back at mPosition when the server replies.
     */
    int sharenum;
    int mPosition;
    /**
     * Overwritten on every bind, so it holds the lock view of whichever row was bound last;
     * subShare hides this view.
     */
    private ImageView mtv_lock;

    public HomeExperAdapter2(List<ExperienceBean.DataBean.ItemsBean> list) {
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_experience, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder vh = (MyViewHolder) holder;
        final ExperienceBean.DataBean.ItemsBean bean = list.get(position);
        // Two cards share the screen width minus 55dp; for example, on a 1080 px screen where
        // dpToPixel(55) gives 165, allWidth is (1080 − 165) / 2 = 457 and the height below is
        // (int)(457 × 0.56) = 255.
        int allWidth = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(55))/2);
        ViewGroup.LayoutParams linearParams = vh.ivImage.getLayoutParams(); //取控件ivImage当前的布局参数
        linearParams.width = allWidth;// 控件的宽强制设成allWidth
        linearParams.height = (int)(linearParams.width * 0.56);// 控件的高强制设成linearParams.width的56%
        vh.ivImage.setLayoutParams(linearParams); //使设置好的布局参数应用到ivImage和ivTouming
        // Both images get the same LayoutParams object, so the overlay always matches the cover's
        // size.
        vh.ivTouming.setLayoutParams(linearParams);
        Glide.with(vh.ivImage.getContext()).load(bean.getImgUrl()).into(vh.ivImage);
        vh.tvCount.setText(bean.getWatchQty()+"");
        vh.tvTitle.setText(bean.getNm());
        mtv_lock = vh.tvLock;
        // A share count of one or more means the course is unlocked; both branches set visibility
        // because a reused holder may still carry the state of another course.
        if (bean.getShareNum()>=1){
            vh.tvLock.setVisibility(View.INVISIBLE);
            vh.ivTouming.setVisibility(View.GONE);
        }else{
            vh.tvLock.setVisibility(View.VISIBLE);
            vh.ivTouming.setVisibility(View.VISIBLE);
        }
        vh.tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击解锁课程 调用分享
                sharenum = bean.getShareNum();
                // This is the position captured at bind time, not getAdapterPosition, so it names
                // the row as it was when it was bound.
                mPosition = position;

                // Without login data, userId keeps its earlier value and the login screen opens;
                // the isLogin check below decides whether sharing goes ahead.
                if (UserConfig2.getLoginData() != null) {
                    userId = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
                } else {
                    UIHelper.showLoginActivity(v.getContext());
                }
                // The row's context must be an RxAppActivity here and a BaseActivity for the share
                // call, or these casts throw ClassCastException.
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
                                    // courseId and userId are read from the fields when the share
                                    // finishes, so they reflect the latest lock tap rather than
                                    // values captured with this listener.
                                    subShare(courseId,userId);
                                    LogBack.print.info("onResult=" + share_media);

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogBack.print.info("onError=" + share_media);
                                    if (throwable != null) {
                                        // A failed share only shows a toast when a throwable is
                                        // given; a cancelled share is only logged, and neither
                                        // case calls subShare.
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
        // Keeps the first ten characters, the yyyy-MM-dd part, so the date compares with today's
        // date in the same format; a shorter string throws StringIndexOutOfBoundsException.
        String time = bean.getRcdDt().substring(0, 10);
        long timeSum = TimeGap.timeDifference7(time, format);//判断时间是否超过一周
        // 604800 equals 7 × 24 × 3600; a difference below it shows the badge, otherwise the badge
        // is removed from the layout.
        if (timeSum < 604800) {
            vh.ivNew.setVisibility(View.VISIBLE);
        } else {
            vh.ivNew.setVisibility(View.GONE);
        }
        //如果设置了回调，则设置点击事件
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition gives the row's position at tap time, which may differ
                    // from the bound one after inserts or removals, and is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mOnItemClickLitener.onItemClick(vh.itemView, vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife fills the six annotated fields in the constructor through the matching
     * _ViewBinding class, so each id must exist in item_home_experience.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_image)
        RoundCornerImageView ivImage;
        @BindView(R.id.iv_touming)
        RoundCornerImageView ivTouming;
        @BindView(R.id.iv_xin)
        ImageView ivNew;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_lock)
        ImageView tvLock;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * 分享成功后通知服务端
     *
     * @param courseId
     * @param userId
     */
    private void subShare(long courseId, long userId) {
        // The request is composed through RxHelper.io_main with the activity saved at the last
        // lock tap, and subscribed with a NetCheckSubscriber for that same activity.
        HttpManager.getService().getShasBack(courseId, userId)
                .compose(RxHelper.io_main(rxAppActivity, false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(rxAppActivity) {

                    @Override
                    public void onNext(ShareBackBean bean) {
                        // Hides the last-bound lock at once, then notifyDataSetChanged rebinds
                        // every row from the new counts; for example, a tap on position 3 with
                        // sharenum 0 sets item 3's shareNum to 1, so its lock turns invisible and
                        // its overlay is removed on rebind.
                        mtv_lock.setVisibility(View.INVISIBLE);
                        list.get(mPosition).setShareNum(sharenum+1);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


}
