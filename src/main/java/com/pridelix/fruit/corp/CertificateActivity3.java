/*
 * Shows a certificate image fetched from the server and saves or shares a snapshot of the
 * certificate layout. initData parses user id, course id and token from the "examscore" intent
 * extra, stores the token, and starts the request. The response handler loads the returned data
 * into ivCert with Glide. A download click captures the layout and saves it as a timestamped PNG,
 * reporting the outcome itself through toasts. A share click sends the same capture to the Umeng
 * share panel.
 */
package com.pridelix.fruit.corp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.corp.model.CertJson;
import com.pridelix.fruit.corp.model.CertModel2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CertificateActivity3 extends BaseActivity {
    TextView tvDownload;
    LinearLayout onefather;

    ImageView ivLeft2;
    ImageView ivRight2;
    ImageView ivCert;
    CertModel2 certModel;
    String fileName;
    private UMShareAPI mShareAPI = null;

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("examscore");
        certModel = JsonUtil.fromJson(json, CertModel2.class);
        // The token is stored before the request below is built; the model must parse, because its
        // token and ids are read without a check.
        UserConfig2.setToken(certModel.getToken());
        getCertifc(certModel.getUserId(), certModel.getCourseId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate3;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mShareAPI = UMShareAPI.get(this);
    }

    private void getCertifc(long userId, long courseId) {
        // Errors show the exception message. A response is displayed only when its status is 200;
        // any other status leaves ivCert unchanged, with only the log line written.
        HttpManager.getService().getCert3(userId, courseId)
                .compose(RxHelper.io_main(this, true))
                .subscribe(new NetCheckSubscriber<CertJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CertificateActivity3.this.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CertJson certJson) {

                        Logd.f("certJson的值：" + certJson.getData());
                        if (certJson.getStatus() == 200) {
                            // The response data is handed to Glide as the image source, and ivCert
                            // must already be bound when this runs.
                            Glide.with(CertificateActivity3.this).load(certJson.getData()).into(ivCert);
                        }

                    }
                });
    }

    /**
     * * 第三方分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // An error is reported as "not installed" when the platform app is missing; any other
            // error shows the throwable.
            if (!mShareAPI.isInstall(CertificateActivity3.this, share_media)) {
                showToast(getString(R.string.home_noInstall) + share_media.name());
            } else {
                showToast("失败了" + throwable);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("取消");
        }
    };

    private void newShare() {
        // The view is measured UNSPECIFIED and laid out at the origin, so the capture covers the
        // layout's full natural size. The cache is copied before caching is disabled, which
        // discards the cache.
        onefather.setDrawingCacheEnabled(true);
        onefather.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        onefather.layout(0, 0, onefather.getMeasuredWidth(),
                onefather.getMeasuredHeight());

        Bitmap bmp = Bitmap.createBitmap(onefather.getDrawingCache());
        onefather.setDrawingCacheEnabled(false);

        UMImage image = new UMImage(this, bmp);
        // The panel offers QQ, WeChat and WeChat Moments, and its outcome is reported by
        // shareListener.
        new ShareAction(this).withText("hello")
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();

    }

    /**
     * 友盟分享
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can complete flows that ran in platform apps.
        UMShareAPI.get(CertificateActivity3.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    /**
     * Saves as "<fileName>.png" under external storage. A toast tells whether the save succeeded,
     * and the caller is not told.
     */
    public void saveBit(String fileName, Bitmap bitmap) {
        File dir = Environment.getExternalStorageDirectory();
        File f = new File(dir.getPath() + "/" + fileName + ".png");
        try {
            // The name is rejected if its canonical path is not strictly inside the storage root,
            // for example a name containing "../".
            if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                showToast("图片保存出错");
                return;
            }
        } catch (IOException e) {
            showToast("图片保存出错");
            e.printStackTrace();
            return;
        }
        try {
            // A failure here toasts and continues. If opening the stream then also fails, a second
            // error toast follows.
            f.createNewFile();
        } catch (IOException e) {
            showToast("图片保存出错");
            e.printStackTrace();
        }
        FileOutputStream fteam = null;
        try {
            fteam = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null stream means the open failed; the method toasts and stops before compressing.
        if (null == fteam) {
            showToast("图片保存出错");
            return;
        }
        // saved stays true only if compress, flush and close all succeed, so a single toast at the
        // end reports the combined result.
        boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fteam);
        try {
            fteam.flush();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        try {
            fteam.close();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        showToast(saved ? "证书保存在根目录" : "图片保存出错");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                onefather.setDrawingCacheEnabled(true);
                onefather.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                onefather.layout(0, 0, onefather.getMeasuredWidth(),
                        onefather.getMeasuredHeight());

                Bitmap bmp = Bitmap.createBitmap(onefather.getDrawingCache());
                onefather.setDrawingCacheEnabled(false);
                if (bmp != null) {
                    // A digits-only millisecond name always passes the path check and differs
                    // between clicks made at different milliseconds.
                    fileName = String.valueOf(System.currentTimeMillis());
                    saveBit(fileName, bmp);
                } else {
                    showToast("证书保存出错");
                }
                // Re-running initView reapplies the status bar and share API; the certificate is
                // not fetched again.
                initView();
                break;
            case R.id.iv_left2:
                finish();
                break;
            case R.id.iv_right2:
                newShare();
                break;
        }
    }
}
