/*
 * Resets a personal user's password. The screen takes a phone number, an SMS code from
 * VerifyCodeManager, and the new password entered twice. modifyPsw checks the fields in a fixed
 * order, then sends them through the register call with type 0. A reply with code 200 stores the
 * new password in UserConfig2 and closes the screen. The request can be cancelled by dismissing
 * its progress dialog.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.mine.controller.service.VerifyCodeManager;
import com.orhanobut.logger.Logger;

import rx.Subscription;

/**
 * 修改密码 for a personal user: phone, SMS code and the new password twice. The password is reset
 * through the same register call RegActivity's forget-password mode sends (type 0).
 */
public class ModifyPswActivity extends BaseActivity {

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
     * Sends the SMS code for the number in etPhone and drives tvVerify. Released in onDestroy.
     */
    private VerifyCodeManager verifyCodeManager;
    /**
     * Kept so the progress dialog's dismiss listener can cancel the request in flight.
     */
    private Subscription modifySubscribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifypsw;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // Built only after the views exist, because it holds etPhone and tvVerify.
        verifyCodeManager = new VerifyCodeManager(ModifyPswActivity.this, etPhone, tvVerify);
    }

    /**
     * Bound to both tv_verify and tv_reg; the view id tells them apart.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                verifyCodeManager.getVerifyCode();
                break;
            case R.id.tv_reg:
                modifyPsw();
                break;
            default:
                break;
        }
    }

    /**
     * Same checks, in the same order, as RegActivity's forget-password mode; the first failure
     * shows its toast and nothing is sent.
     */
    private void modifyPsw() {
        final String phone = etPhone.getText().toString();
        final String code = etVerify.getText().toString();
        final String psw = etPsw.getText().toString();
        String confirmPsw = etConfirmPsw.getText().toString();
        // A phone number that fails RegexUtils is reported first. Only exactly empty fields count
        // as empty, so a code made of spaces passes. With psw "abc" and confirmPsw "abd", the
        // result is "两次密码不同！".
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            showToast("请输入正确手机号！");
        } else if ("".equals(code)) {
            showToast("验证码为空");
        } else if ("".equals(psw)) {
            showToast("密码为空");
        } else if ("".equals(confirmPsw)) {
            showToast("确认密码为空");
        } else if (!psw.equals(confirmPsw)) {
            showToast("两次密码不同！");
        } else {
            // Argument order is phone, password, code, type.
            modifySubscribe = HttpManager.getService()
                    .register(phone, psw, code, 0)
                    .compose(RxHelper.io_main(this, true, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing the progress dialog unsubscribes, so a reply that arrives
                            // later is never handled.
                            RxHelper.unsubsribe(modifySubscribe);
                        }
                    }))
                    .subscribe(new NetCheckSubscriber<Result>(this) {
                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, e.getMessage());
                            showToast("修改失败");
                        }

                        @Override
                        public void onNext(Result result) {
                            // Only code 200 is a success; the user stays signed in, so the screen
                            // just closes as ModifyPswActivity2 does.
                            if (result.getCode() == 200) {
                                // Stored only after the server accepts, so the saved password
                                // never runs ahead of the account.
                                UserConfig2.savePass(psw);
                                showToast(TextUtils.isEmpty(result.getMsg()) ? "修改成功" : result.getMsg());
                                finish();
                            } else {
                                showToast(result.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases VerifyCodeManager's countdown along with the screen.
        verifyCodeManager.destroy();
    }
}
