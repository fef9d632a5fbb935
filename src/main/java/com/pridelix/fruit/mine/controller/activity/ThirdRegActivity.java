/*
 * Registers a new account for a third-party sign-in. The launching intent supplies an identity
 * record, and the screen collects a phone number, an SMS code and a password typed twice. The
 * register tap posts all of these to the server. ButterKnife.bind in onCreate fills the view
 * fields and routes taps on the code and register buttons to onViewClicked. initView builds the
 * VerifyCodeManager from the phone field and code button, and onDestroy releases it. On a
 * successful reply the login data is stored through LoginManager and the screen closes.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.model.bean.ThirdRegExtra;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;
import com.pridelix.fruit.mine.controller.service.VerifyCodeManager;

import rx.Subscription;

//第三方账号注册
public class ThirdRegActivity extends BaseActivity {


    CommonTitleBar commonTitleBar;
    CleanTextInputEditText etPhone;
    CleanTextInputEditText etVerify;
    TextView tvVerify;
    TextView tvPsw;
    CleanTextInputEditText etPsw;
    LinearLayout llPsw;
    TextView tvConfirmPsw;
    CleanTextInputEditText etConfirmPsw;
    LinearLayout llConfirmPsw;
    TextView tvReg;
    /**
     * Sends the SMS code for the number in the phone field and drives the code button; it is
     * created in initView and destroyed in onDestroy.
     */
    private VerifyCodeManager verifyCodeManager;//重复发短信管理者
    private ThirdRegExtra thirdRegExtra;
    /**
     * Held in a field so the progress dialog's dismiss listener can cancel the request while it is
     * in flight.
     */
    private Subscription thirdRegSubscription;


    @Override
    public void initData() {

        // getSerializableExtra returns null when the key is absent, which leaves this field null;
        // the register tap later reads its openId and type.
        thirdRegExtra = (ThirdRegExtra) getIntent().getSerializableExtra("ThirdRegExtra");

    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        verifyCodeManager = new VerifyCodeManager(this, etPhone, tvVerify);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                verifyCodeManager.getVerifyCode();
                break;
            case R.id.tv_reg:
                // Compares the raw text, so "abc " and "abc" count as different and show the
                // toast, although the values sent below are trimmed.
                if (!etPsw.getText().toString().equals(etConfirmPsw.getText().toString())) {
                    showToast("两次密码不同！");
                } else {
                    String userName = etPhone.getText().toString().trim();
                    String password = etPsw.getText().toString().trim();
                    String verify = etVerify.getText().toString().trim();

                    // The user can dismiss the dialog shown by io_main; its dismiss listener
                    // unsubscribes this request, so neither onNext nor onError runs after that.
                    thirdRegSubscription = HttpManager.getService()
                            .thirdRegister(thirdRegExtra.getOpenId(), thirdRegExtra.getType(),
                                    userName, password, verify)
                            .compose(RxHelper.io_main(ThirdRegActivity.this, true,
                                    new DialogInterface.OnDismissListener() {
                                        //当dialog关闭时终止请求
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            RxHelper.unsubsribe(thirdRegSubscription);
                                        }
                                    }))
                            .subscribe(new NetCheckSubscriber<LoginJson>(ThirdRegActivity.this) {
                                @Override
                                public void onError(Throwable e) {
                                    showToast(e.getMessage());
                                }

                                @Override
                                public void onNext(LoginJson loginJson) {
                                    LogBack.print.info(JsonUtil.toJson(loginJson));
                                    // Only an OK reply stores the login, passing the typed phone
                                    // and trimmed password, and then closes the screen; any other
                                    // reply shows the server's message and leaves the form open
                                    // for another try.
                                    if (loginJson.OK()) {//注册成功
                                        //保存个人信息
                                        LoginManager.getInstance()
                                                .personLoginIn(ThirdRegActivity.this, loginJson,
                                                        userName, password, "0");
                                        finish();
                                    } else {
                                        showToast(loginJson.getMsg());
                                    }
                                }
                            });

                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_reg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放验证码管理者
        verifyCodeManager.destroy();

    }

}
