/*
 * Start screen. onCreate binds the views and requests one startup advertisement, and initView
 * starts a two-second countdown shown on the timer button. The ad reply loads the first item's
 * image URL into the splash image; an error or a non-200 code loads the bundled splash drawable
 * instead. When the countdown ends or the timer button is tapped, showMainActivity cancels the
 * timer and routes by the stored login data. onDestroy cancels the timer so it cannot fire after
 * the screen is gone.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelix.fruit.DictionaryEnum;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.corp.CorpActivity;
import com.pridelix.fruit.home.model.beanjson.AdJson;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    TextView btnTimer;
    ImageView ivSpalsh;


    /**
     * 2000 ms in total with 1000 ms ticks; integer division truncates, so 1999 ms left shows "1
     * s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String skipStr = String.valueOf((int) (millisUntilFinished / 1000));
            btnTimer.setText(skipStr + " s");
        }

        @Override
        public void onFinish() {
            showMainActivity();
        }
    };

    @Override
    public void initData() {
        ImmersionBar.with(this).
                transparentStatusBar().//设置状态栏透明
                init();//初始化ImmersionBar
    }

    @Override
    public void initView() {
        countDownTimer.start();
    }

    /**
     * Called by the binding's click listener; only the timer button is handled, and it skips the
     * rest of the countdown.
     */
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_timer:
                showMainActivity();
                break;

        }
    }

    /**
     * 显示主界面
     */
    private void showMainActivity() {
        // Cancelling first keeps onFinish from calling this again after a button tap.
        countDownTimer.cancel();
        Logd.d("登录信息：" + JsonUtil.toJson(UserConfig2.getLoginData()));
        LoginJson loginData = UserConfig2.getLoginData();

        // No saved login goes to the home screen through UIHelper. A corp id of 0 opens
        // HomeActivity, and any other corp id opens CorpActivity; both of those branches finish
        // the splash.
        if (loginData == null) {   //未登录
            UIHelper.showHomeActivity(this);
        } else if (loginData.getData().getUserInfo().getCorpId() == 0) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, CorpActivity.class));
            finish();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills btnTimer and ivSpalsh, which the timer ticks and the ad callbacks
        // write to.
        ButterKnife.bind(this);
        initAd();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initAd() {
        // Builds a query with two equality conditions and page 1 of size 1, so at most one ad is
        // asked for.
        String query = QueryManager.getInstance().addWhere("statCd", "10000.150", QueryEnum.EQ.getCode())
                .addWhere("catCd", DictionaryEnum.ad_cat_startup.getCode(), QueryEnum.EQ.getCode()).addPage(1, 1).build();

        // The built query is URL-encoded before it is sent.
        HttpManager.getService().adList(EncodeUtils.URLEncoder(query)).compose(RxHelper.<AdJson>io_main(this, false)).subscribe(new NetCheckSubscriber<AdJson>(this) {
            @Override
            public void onError(Throwable e) {
                LogBack.print.error("报错：", e);
                // Any failure falls back to the bundled splash image.
                Glide.with(SplashActivity.this).load(R.drawable.icon_splash).into(ivSpalsh);
            }

            @Override
            public void onNext(AdJson adJson) {
                Log.d("5656886454646", JsonUtil.toJson(adJson));
                // Only a 200 code uses the server image. Item 0 is read directly, so the list must
                // hold at least one entry.
                if (adJson != null && adJson.getCode() == 200) {
                    // The cast assumes getData returns an AdJson.DataBean.
                    AdJson.DataBean.ItemsBean itemsBean = ((AdJson.DataBean) adJson.getData()).getItems().get(0);
                    String srcUrl = itemsBean.getSrcUrl();
                    Glide.with(SplashActivity.this).load(srcUrl).into(ivSpalsh);
                } else {
                    Glide.with(SplashActivity.this).load(R.drawable.icon_splash).into(ivSpalsh);
                }

            }
        });
    }

}
