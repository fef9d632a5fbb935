/*
 * Signs a user in with a phone number and an SMS code. Taps reach myOnClick through the view
 * binding. The code button asks VerifyCodeManager to send a code, and the confirm button runs
 * login, which checks both fields before calling loginByPhone. A successful reply stores the login
 * through LoginManager, posts the reply on the default EventBus, opens the home screen and closes
 * this one. The title-bar buttons lead back to the password login screen.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.MyUtils;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;
import com.pridelix.fruit.mine.controller.service.VerifyCodeManager;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 验证码登陆界面
 */

public class VerifyLoginActivity extends BaseActivity {
    CommonTitleBar commonTitleBar;
    CleanTextInputEditText etPhone;
    CleanTextInputEditText etVerify;
    TextView btnVerify;
    TextView btnConfirm;

    private VerifyCodeManager verifyCodeManager;// 验证码管理者
    private Subscription verifyLoginSubscribe;//验证码登录网络请求

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The right button opens the login screen through UIHelper and leaves this screen open.
        // The left button starts LoginActivity directly and finishes this one.
        commonTitleBar.setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
            @Override
            public void onClickTitleRight(View v) {
                UIHelper.showLoginActivity(VerifyLoginActivity.this);
            }
        }).setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                Intent intent = new Intent(VerifyLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 实例化验证码管理者
        verifyCodeManager = new VerifyCodeManager(this, etPhone, btnVerify);
    }

    public void myOnClick(View view) {
        switch (view.getId()) {
            // Taps on the two input fields are bound but do nothing.
            case R.id.et_phone:
                break;
            case R.id.et_verify:
                break;
            case R.id.btn_verify:
                verifyCodeManager.getVerifyCode();
                break;
            case R.id.btn_confirm:
                login();
                break;
        }
    }

    /**
     * 手机验证码登陆
     */
    private void login() {
        // 校验
        final String phone = etPhone.getText().toString().trim();
        // The checks run in order and stop at the first failure, so a bad phone number shows only
        // the phone message even when the code is also empty.
        if (!MyUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String verifyCode = etVerify.getText().toString().trim();
        // A code made of spaces trims to "" and counts as missing: "   " shows the prompt and
        // sends nothing.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }

        /** 服务端网络登录 */
        verifyLoginSubscribe = HttpManager.getService()
                .loginByPhone(phone, verifyCode)
                .compose(RxHelper.io_main(VerifyLoginActivity.this, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        //当dialog关闭时终止请求
                        RxHelper.unsubsribe(verifyLoginSubscribe);

                    }
                }))
                .subscribe(new NetCheckSubscriber<LoginJson>(VerifyLoginActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged with their stack trace and also shown to the user.
                        Logger.e(e, e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginJson loginJson) {

                        // The user name saved is the one the server returns in the user info, not
                        // the phone number typed. The password passed is empty because none was
                        // entered.
                        if (loginJson.OK()) {//登录成功
                            Logd.d("验证码登录返回数据：" + JsonUtil.toJson(loginJson));
                            //保存个人信息
                            LoginManager.getInstance().personLoginIn(VerifyLoginActivity.this, loginJson, loginJson.getData().getUserInfo().getUsNm(),
                                    "", "0");
                            //登录成功，发送事件
                            EventBus.getDefault().post(loginJson);
                            //跳转到主界面
                            UIHelper.showHomeActivity(VerifyLoginActivity.this);
                            finish();
                        } else {
                            showToast(loginJson.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_login;
    }
}
