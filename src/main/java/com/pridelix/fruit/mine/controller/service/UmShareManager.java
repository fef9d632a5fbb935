/*
 * Shares web links through a third-party share SDK. Each public share method wraps an image URL as
 * the thumbnail, picks the link to share, and passes both to shareWeb with its own listener.
 * shareWeb opens a share board limited to three platforms, and the SDK then reports start,
 * success, error or cancel to that listener. Only the course share does work after success: it
 * reports the share to the backend through subShare2. The host activity must forward its activity
 * results to onActivityResult and call onDestroyRelease when it is destroyed.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Intent;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.AppContext;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmShareManager {

    private BaseActivity context;
    /**
     * Link shared by the course and activity shares; the article and VIP shares build or receive
     * their own links instead.
     */
    String downUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.pridelix.fruit";
    private String share_Url="http://cdn.example/6ac9a3efd58b4b979af89948b8ad32f9.png";


    private UmShareManager() {
        // empty
    }

    /**
     * Builds a new object on every call rather than returning a shared one, so instances hold no
     * state in common.
     */
    public static UmShareManager getInstance() {
        return new UmShareManager();
    }


    /**
     * 资讯链接
     *
     * @param context
     * @param pk
     */
    public void commonMsgShareCustomization(final BaseActivity context,Long pk,String title,String text,String url){
        // A local link shadows the field and points at the article page for this key, e.g. pk 42
        // ends the link with "?pk=42"; a null pk is concatenated as the text "null".
        String downUrl = "http://news.example/view/share.html?pk=" + pk;
        // The url parameter supplies only the thumbnail image, while the shared link is the one
        // built above.
        UMImage image = new UMImage(context, url);
        // The share runs on a fresh instance from getInstance, not on this one.
        getInstance().shareWeb(context,

                title,
                image,
                text,
                downUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogBack.print.info("onStart=" + platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        //资讯分享回调
                        Logd.d("资讯分享成功后的回调");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogBack.print.info("onError=" + platform);
                        if (t != null) {
                            // Only an error that carries a Throwable produces a toast, and its
                            // message is shown as is; otherwise the error is just logged.
                            AppContext.showToast(t.getMessage());

                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogBack.print.info("onCancel=" + platform);
                    }
                });
    }

    /**课程链接
     * @param context
     * @param title
     * @param text
     * @param url
     */
    public void shareCustomization(final BaseActivity context, String title, String text, String url) {

        // Copies the field, so course shares always link to the fixed page rather than to the url
        // argument, which is used only as the thumbnail.
        String downUrl = this.downUrl;
        UMImage image = new UMImage(context, url);

            getInstance().shareWeb(context,
                    title,
                    image,
                    text,
                    downUrl, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            LogBack.print.info("onStart=" + platform);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            //课程分享回调
                            Logd.d("课程分享成功的回调，");
                            // After a successful share, this reads the stored current course id
                            // and the logged-in user's key and posts them to the backend, so the
                            // share counts toward that course.
                            long courseId = CourseConf2.getCourseId();
                            long sysUserPk = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
                            subShare2(courseId,sysUserPk,context);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            LogBack.print.info("onError=" + platform);
                            if (t != null) {
                                AppContext.showToast(t.getMessage());

                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            LogBack.print.info("onCancel=" + platform);
                        }
                    });
    }

    /**
     * 活动链接
     * @param context
     * @param title
     * @param text
     * @param url
     */
    public void shareCustomization2(final BaseActivity context, String title, String text, String url) {


        String downUrl = this.downUrl;
        UMImage image = new UMImage(context, url);
        // Same flow as the course share, but a successful share is only logged and nothing is
        // reported to the backend.
        getInstance().shareWeb(context,
                title,
                image,
                text,
                downUrl, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogBack.print.info("onStart=" + platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Logd.d("活动分享成功的回调");
                        LogBack.print.info("onResult=" + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogBack.print.info("onError=" + platform);
                        if (t != null) {
                            AppContext.showToast(t.getMessage());

                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogBack.print.info("onCancel=" + platform);
                    }
                });
    }

    /**
     * 分享Vip邀请码/码的分享
     * @param context
     * @param title
     * @param text
     * @param url
     * @param icon
     */
    public void shareVipInfo(final BaseActivity context, String title, String text, String url, String icon) {

        // Here the icon is the thumbnail, and the url argument is shared directly as the link.
        UMImage image = new UMImage(context, icon);

        getInstance().shareWeb(context,
                title,
                image,
                text,
                url, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        LogBack.print.info("onStart=" + platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Logd.d("Vip分享成功的回调");
                        LogBack.print.info("onResult=" + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogBack.print.info("onError=" + platform);
                        if (t != null) {
                            AppContext.showToast(t.getMessage());

                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        LogBack.print.info("onCancel=" + platform);
                    }
                });
    }

    /**
     * Wraps the link in a web card with title, thumbnail and description, then opens the share
     * board. The callback receives the outcome for whichever platform the user picks.
     */
    public void shareWeb(BaseActivity activity, String title, UMImage image, String text, String url, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();

    }
    /**
     * Performs the same steps as shareWeb, with the same three-platform board.
     */
    public void shareWebHome(BaseActivity activity, String title, UMImage image, String text, String url, UMShareListener umShareListener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(text);//描述

        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();

    }

    /**
     * Hands the host activity's result to the share SDK so it can finish a share and call the
     * listener; without this, results returned from the platform apps do not reach the callbacks.
     */
    public static void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases what the SDK holds for this activity; call it when the activity is destroyed.
     */
    public static void onDestroyRelease(BaseActivity activity) {
        UMShareAPI.get(activity).release();
    }

    /**
     * 在分享完发一次到后台，算作阅读
     * @param courseId
     * @param sysUserPk
     * @param activity
     */
    private void subShare2(long courseId, long sysUserPk, BaseActivity activity) {
        // Sends the course id and user key as one request, tied to the activity through the
        // project's Rx helper and a network-checking subscriber.
        HttpManager.getService().getShasBack(courseId,sysUserPk)
                .compose(RxHelper.<ShareBackBean>io_main(activity,false))
                .subscribe(new NetCheckSubscriber<ShareBackBean>(activity) {
                    @Override
                    public void onNext(ShareBackBean result) {
                        // Only a successful response is logged; an unsuccessful one is ignored.
                        if (result.isSuccess()){

                            Logd.d("分享课程后，阅读数加1");
                        }
                    }

                    // The empty body means a failed report shows nothing and does not affect the
                    // share that already succeeded.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
