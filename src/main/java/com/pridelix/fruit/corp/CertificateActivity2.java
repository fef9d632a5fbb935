/*
 * Shows a certificate filled from a JSON "examscore" intent extra, saves a snapshot of the
 * certificate layout as a PNG in the external storage root, and shares that snapshot through the
 * Umeng share panel. CertificateActivity2_ViewBinding assigns the view fields and routes the three
 * clickable views to onViewClicked. initData must run before initView, because initView fills the
 * views only when certModel is set. getdata also builds fileName, which the download click then
 * passes to saveBit. saveBit reports its outcome through bitSaved.
 */
package com.pridelix.fruit.corp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.corp.model.CertModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CertificateActivity2 extends BaseActivity {
    TextView tvDownload;
    LinearLayout onefather;
    TextView name;
    TextView content;
    TextView company;
    TextView date;
    ImageView ivLeft2;
    ImageView ivRight2;
    /**
     * Set by initData; when it is null, initView leaves the views unfilled and fileName stays
     * null.
     */
    CertModel certModel;
    /**
     * Built as display name + course name + timestamp, and used as the PNG name by the download
     * click.
     */
    String fileName;
    /**
     * Holds the result of the most recent saveBit call and is read right after that call returns.
     */
    private boolean bitSaved;
    private UMShareAPI mShareAPI = null;

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("examscore");
        certModel = JsonUtil.fromJson(json, CertModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate2;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Kept so the share listener can ask whether a target app is installed.
        mShareAPI = UMShareAPI.get(this);
        if (certModel != null) {
            getdata();
        }
    }

    /**
     * crtTm must have at least 10 characters, laid out as "yyyy-MM-dd…": year at 0–4, month at
     * 5–7, day at 8–10. A shorter string throws StringIndexOutOfBoundsException.
     */
    void getdata() {
        String year = certModel.getCrtTm().substring(0, 4);
        String month = certModel.getCrtTm().substring(5, 7);
        String day = certModel.getCrtTm().substring(8, 10);
        String nk;
        // The nickname wins whenever it is non-null, even if it is empty; the user name is used
        // only when the nickname is null.
        if (certModel.getNkNm() != null) {
            nk = certModel.getNkNm();
        } else {
            nk = certModel.getUsNm();
        }
        name.setText(nk);
        String s = "    " + certModel.getCertContent();
        String s2 = "    于" + year + "年" + month + "月" + day + "日学习通过课程《" + certModel.getCourseName() + "》，获得" + certModel.getScore() + "分，荣获'一级专家'称号！";
        content.setText(s2);
        date.setText(year + "年" + month + "月" + day + "日");

        // Hyphens in the time part keep colons out of the generated file name, giving for example
        // nk + course + "yyyy-MM-dd HH-mm-ss".
        String dateFormat = "yyyy-MM-dd HH-mm-ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        String dateString = simpleDateFormat.format(new Date());
        fileName = nk + certModel.getCourseName() + dateString;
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
            if (!mShareAPI.isInstall(CertificateActivity2.this, share_media)) {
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
        // The view is measured UNSPECIFIED and laid out at the origin, so the drawing cache covers
        // the layout's full natural size. The cache is copied into a new bitmap before caching is
        // disabled, which discards the cache.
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
        // Forwards activity results to the share SDK so it can finish flows that ran in platform
        // apps.
        UMShareAPI.get(CertificateActivity2.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }


    /**
     * Writes the bitmap as "<fileName>.png" in the external storage root. Errors either show a
     * toast or are only logged; whether the bitmap was written is recorded in bitSaved.
     */
    public void saveBit(String fileName, Bitmap bitmap) {
        // Reset first, so every early return leaves the result false.
        bitSaved = false;
        File dir = Environment.getExternalStorageDirectory();
        File f = new File(dir.getPath() + "/" + fileName + ".png");
        try {
            // The name is rejected if its canonical path is not strictly inside the storage root.
            // For example, a name with "../" or one that resolves to the root itself fails this
            // check.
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
            // A failure here only toasts and falls through; opening the stream below decides
            // whether the write goes ahead.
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
        // If the stream could not be opened, the method returns with bitSaved false and no toast
        // of its own; the caller's toast reports the failure.
        if (null == fteam) {
            return;
        }
        // bitSaved reflects only the compress result, so flush or close errors are logged and do
        // not change it. PNG is lossless, so the quality argument has no effect.
        bitSaved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fteam);
        try {
            fteam.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fteam.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
                // Only a non-null copy is passed to saveBit; otherwise the error toast is shown.
                if (bmp != null) {
                    saveBit(fileName, bmp);
                    // This works because saveBit runs synchronously and sets bitSaved before
                    // returning.
                    showToast(bitSaved ? "证书保存在根目录" : "证书保存出错");
                } else {
                    showToast("证书保存出错");
                }
                // Re-running initView reapplies the status bar and calls getdata again, which
                // regenerates fileName with a fresh timestamp for the next save.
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
