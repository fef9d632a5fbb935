/*
 * Shows a course certificate built from exam-score JSON passed in the "examscore" extra. initData
 * parses it, and initView wires the back and share buttons and then calls getdata. getdata fills
 * the name, text and date views and prepares fileName. Sharing and downloading both render the
 * onefather container into a bitmap: sharing hands it to the share SDK with shareListener, and
 * downloading writes it as a PNG through saveBit. onActivityResult and onDestroy pass events to
 * the share SDK.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.model.bean.ExamScoreJson;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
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

/**
 * description：万果证书
 */
public class CertificateActivity extends BaseActivity {

    CommonTitleBar commonTitleBar;
    TextView tvDownload;

    /**
     * The container drawn into a bitmap for both sharing and saving. Only its contents appear on
     * the certificate image.
     */
    LinearLayout onefather;
    TextView name;
    TextView content;
    TextView company;
    TextView date;

    ExamScoreJson examScoreJson;
    public final static String COURSE_PK = "COURSE_PK";
    /**
     * Taken from the score data's courseId. It stays 0 when the extra cannot be parsed.
     */
    private long coursePk;

    @Override
    public void initData() {
        examScoreJson = JsonUtil.fromJson(getIntent().getStringExtra("examscore"), ExamScoreJson.class);
        if (examScoreJson != null) {
            coursePk = examScoreJson.getData().getCourseId();

        }
    }

    /**
     * Set in initView. The share error callback uses it to tell a missing app apart from a real
     * failure.
     */
    private UMShareAPI mShareAPI = null;

    @Override
    public void initView() {

        commonTitleBar
                .setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
                    @Override
                    public void onClickTitleLeft(View v) {
                        finish();
                    }
                })
                .setmTitleBarRightRightListener(new CommonTitleBar.TitleBarRightRightListener() {
                    @Override
                    public void onClickTitleRightRight(View v) {
                        //分享证书
                        newShare();

                    }
                });

        mShareAPI = UMShareAPI.get(this);
        if (examScoreJson != null) {

            // getdata is skipped when no score data was parsed, which leaves the text views and
            // fileName unset.
            getdata();
        }

    }

    /**
     * 获取数据
     */

    void getdata() {
        // 获取日期
        String dealTime = examScoreJson.getData().getCrtTm();

        // The timestamp must hold at least 10 characters: year at 0–3, month at 5–6 and day at
        // 8–9, with one separator character at 4 and 7. A shorter string throws
        // StringIndexOutOfBoundsException.
        String year = dealTime.substring(0, 4);
        String month = dealTime.substring(5, 7);
        String day = dealTime.substring(8, 10);
        String nameTemp = null;
        // The printed name depends on the login data. With a non-zero corpId, category "20000.151"
        // uses usNm and any other category uses employeeName. With corpId 0, usNm is used. With no
        // login data the name stays null.
        LoginJson loginJson = UserConfig2.getLoginData();
        if (loginJson != null) {
            if (loginJson.getData().getUserInfo().getCorpId() != 0) {
                if ("20000.151".equals(loginJson.getData().getUserInfo().getCatCd())) {
                    nameTemp = loginJson.getData().getUserInfo().getUsNm();
                } else {
                    nameTemp = loginJson.getData().getUserInfo().getEmployeeName();
                }
            } else {
                nameTemp = UserConfig2.getLoginData().getData().getUserInfo().getUsNm();
            }
        }

        name.setText(nameTemp);
        Logd.d("登录信息：" + JsonUtil.toJson(loginJson));
        Logd.d("万果证书姓名：" + nameTemp);
        // The sentence combines the split date, the course name and the score from the same score
        // data.
        String contentTemp = ("    于" + year + "年" + month + "月" + day + "日学习通过课程《" + examScoreJson.getData().getCourseName() + "》，获得" + examScoreJson.getData()
                .getScore() + "分，荣获'一级专家'称号！");


        content.setText(contentTemp);
        date.setText(year + "年" + month + "月" + day + "日");

        //证书
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The timestamp becomes part of the saved file name.
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);

        // fileName joins the name, the course name and the timestamp, so each call to getdata
        // yields a new name. A null name becomes the text "null" through string concatenation.
        fileName = nameTemp + examScoreJson.getData().getCourseName() + time;
    }

    String fileName;

    /**
     * 分享到第三方
     */
    private void newShare() {
        // Measuring with UNSPECIFIED gives the container its natural size, and layout at 0,0
        // places it, so the drawing cache can render it off screen. The bitmap is created before
        // the cache is turned off again.
        onefather.setDrawingCacheEnabled(true);
        onefather.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        onefather.layout(0, 0, onefather.getMeasuredWidth(),
                onefather.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(onefather.getDrawingCache());
        onefather.setDrawingCacheEnabled(false);


        UMImage image = new UMImage(this, bmp);
        // The image goes out with fixed text and three share targets. The outcome is reported
        // through shareListener.
        new ShareAction(this).withText("hello").withMedia(image)
                //展示QQ，微信，朋友圈
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            showToast("成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error on a platform whose app is not installed gets the "not installed" message
            // plus the platform name; any other error shows the throwable.
            if (!mShareAPI.isInstall(CertificateActivity.this, platform)) {
                showToast(getString(R.string.home_noInstall) + platform.name());
            } else {
                showToast("失败了" + t);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            showToast("取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the result from a third-party app here, which is how
        // shareListener learns the outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK's resources for this activity are released after the activity's own
        // teardown.
        UMShareAPI.get(this).release();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                // The bitmap is captured the same way as in newShare.
                onefather.setDrawingCacheEnabled(true);
                onefather.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                onefather.layout(0, 0, onefather.getMeasuredWidth(),
                        onefather.getMeasuredHeight());
                Bitmap bmp = Bitmap.createBitmap(onefather.getDrawingCache());
                onefather.setDrawingCacheEnabled(false);
                if (bmp != null) {
                    saveBit(fileName, bmp);
                } else {
                    showToast("证书保存出错");
                }
                // Calling initView again re-runs getdata, which gives fileName a fresh timestamp
                // so the next download writes a new file.
                initView();
                break;
        }
    }

    /**
     * 保存证书
     *
     * @param name
     * @param bmp
     */
    public void saveBit(String name, Bitmap bmp) {
        // The file sits at the root of external storage and is named fileName plus ".png".
        File f = new File(Environment.getExternalStorageDirectory()
                .getPath()
                + "/"
                + name
                + ".png");

        try {
            f.createNewFile();
        } catch (IOException e) {
            showToast("图片保存出错");
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // A null fOut is the only sign that the stream could not be opened, since the catch above
        // only prints the exception.
        if (fOut == null) {
            // If the stream could not be opened, an error toast is shown and the method returns.
            showToast("图片保存出错");
            return;
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showToast("证书保存在根目录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }
}
