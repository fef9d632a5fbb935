/*
 * Runs one screen for four flows, chosen by the int extra under K_PAGE_FLAG: register, reset
 * password, and two phone-binding variants. initData reads the flag, and initView relabels or
 * hides views to fit it. onViewClicked either asks VerifyCodeManager for a code or, for tv_reg,
 * validates the fields and calls the register service. The view fields are set by
 * RegActivity_ViewBinding and must be bound before initView touches them. verifyCodeManager is
 * created in initView and released in onDestroy.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.mine.controller.service.VerifyCodeManager;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Subscription;

public class RegActivity extends BaseActivity {
    /**
     * Intent extra key whose value is one of REG, FORGETPSW, BINDPHONE_WX or BINDPHONE_QQ; if the
     * extra is absent, the flow is REG.
     */
    public static final String K_PAGE_FLAG = "k_page_flag";
    /**
     * Passed to UIHelper.showHomeActivity as this screen's name in both phone-binding flows.
     */
    public static final String CLSNAME = "RegActivity";
    /**
     * Source-retention marker with an int flag element whose default, 0, equals REG.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageFlag {
        int flag() default 0;
    }

    /**
     * Page flag values; BINDPHONE_QQ, 3, is declared further down among the fields.
     */
    public static final int REG = 0;
    public static final int FORGETPSW = 1;
    public static final int BINDPHONE_WX = 2;
    CommonTitleBar commonTitleBar;
    CleanTextInputEditText etPhone;
    CleanTextInputEditText etVerify;
    TextView tvVerify;
    LinearLayout llPsw;
    LinearLayout llConfirmPsw;
    CleanTextInputEditText etPsw;
    CleanTextInputEditText etConfirmPsw;
    TextView tvPsw;
    TextView tvConfirmPsw;
    TextView tvReg;
    /**
     * Built in initView from etPhone and tvVerify, used by the tv_verify click and destroyed in
     * onDestroy; before initView runs it is null.
     */
    private VerifyCodeManager verifyCodeManager;

    /**
     * Set in initData and read by both initView and onViewClicked. A value outside 0 to 3 matches
     * no case, so the layout keeps its own labels with only the back listener added, and tv_reg
     * does nothing.
     */
    private int pageFlag;

    /**
     * Shared by both submit flows so that the dialog dismiss listener can unsubscribe whichever
     * request is current.
     */
    private Subscription registerSubscribe;
    public static final int BINDPHONE_QQ = 3;

    /**
     * Must run before initView, whose switch reads pageFlag.
     */
    @Override
    public void initData() {
        // default is register
        pageFlag = getIntent().getIntExtra(K_PAGE_FLAG, REG);
    }

    @Override
    public void initView() {

        // In every flow the back arrow just closes this screen.
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // Built before the switch so that the verify-code button works in all four flows.
        verifyCodeManager = new VerifyCodeManager(RegActivity.this, etPhone, tvVerify);
        switch (pageFlag) {

            // Register keeps the layout's own labels; the right title button gets an empty
            // listener, so tapping it does nothing.
            case REG:
                commonTitleBar.setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
                    @Override
                    public void onClickTitleRight(View view) {
                    }
                });
                break;
            // Reset-password reuses the register layout and swaps labels, hints and the button
            // text to new-password wording.
            case FORGETPSW:
                commonTitleBar.hideRightView()
                        .setTextCenter(getString(R.string.course_forgetPsw));
                tvPsw.setText(R.string.course_inputNewPsw);
                etPsw.setHint(R.string.course_hint_inputLoginNewPsw);
                tvConfirmPsw.setText(R.string.course_confirmNewPsw);
                etConfirmPsw.setHint(R.string.course_hint_inputPswNewAgain);
                tvReg.setText(R.string.course_confirm);
                break;
            // The binding flows need only the phone and the code, so both password rows are
            // hidden.
            case BINDPHONE_WX:
                commonTitleBar.hideRightView()
                        .setTextCenter(getString(R.string.course_bindPhone));
                tvReg.setText(R.string.course_confirm);
                llPsw.setVisibility(View.GONE);
                llConfirmPsw.setVisibility(View.GONE);
                break;
            case BINDPHONE_QQ:
                commonTitleBar.hideRightView()
                        .setTextCenter(getString(R.string.course_bindPhone));
                tvReg.setText(R.string.course_confirm);
                llPsw.setVisibility(View.GONE);
                llConfirmPsw.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    /**
     * Receives clicks from tv_verify and tv_reg through the binding's listeners. The view id picks
     * the action, and for tv_reg, pageFlag picks the flow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                verifyCodeManager.getVerifyCode();
                break;

            case R.id.tv_reg:
                switch (pageFlag) {
                    case REG:
                        // The checks stop at the first failure with a toast, in this order: phone
                        // format, empty code, empty password, empty confirmation, then mismatch.
                        // For example, password abc with confirmation abd passes every empty check
                        // and stops at the mismatch toast.
                        if(!RegexUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                            showToast("请输入正确手机号！");
                        } else if(etVerify.getText().toString() == null || "".equals(etVerify.getText().toString())) {
                            showToast("验证码为空");
                        } else if(etPsw.getText().toString() == null || "".equals(etPsw.getText().toString())) {
                            showToast("密码为空");
                        } else if(etConfirmPsw.getText().toString() == null || "".equals(etConfirmPsw.getText().toString())) {
                            showToast("确认密码为空");
                        } else if(!etPsw.getText().toString().equals(etConfirmPsw.getText().toString())) {
                            showToast("两次密码不同！");
                        } else {
                              // The same register call as the reset flow, except that the last
                              // argument is 1 here and 0 there.
                              registerSubscribe = HttpManager.getService()
                                      .register(etPhone.getText().toString(),etPsw.getText().toString(),etVerify.getText().toString(),1)
                                      .compose(RxHelper.io_main(this, true, new DialogInterface.OnDismissListener() {
                                          @Override
                                          public void onDismiss(DialogInterface dialog) {
                                              RxHelper.unsubsribe(registerSubscribe);
                                          }
                                      }))
                                      .subscribe(new NetCheckSubscriber<Result>(this) {

                                          @Override
                                          public void onError(Throwable e) {
                                              // This override logs the error and shows a toast.
                                              Logger.e(e, e.getMessage());
                                              showToast("注册失败");
                                          }

                                          @Override
                                          public void onNext(Result result) {
                                              // Only code 200 counts as success; any other code
                                              // shows the server's message and leaves the user
                                              // here to retry.
                                              if (result.getCode()==200){
                                                  showToast("注册成功");
                                                  UIHelper.showLoginActivity(RegActivity.this);
                                                  finish();
                                              } else {
                                                  showToast(result.getMsg());
                                              }
                                              // Logs the whole result as JSON for either outcome.
                                              Log.d("656565656565", JsonUtil.toJson(result));
                                          }

                                      });
                        }
                        break;

                    case FORGETPSW:
                        if(!RegexUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                            showToast("请输入正确手机号！");
                        } else if(etVerify.getText().toString() == null || "".equals(etVerify.getText().toString())) {
                            showToast("验证码为空");
                        } else if(etPsw.getText().toString() == null || "".equals(etPsw.getText().toString())) {
                            showToast("密码为空");
                        } else if(etConfirmPsw.getText().toString() == null || "".equals(etConfirmPsw.getText().toString())) {
                            showToast("确认密码为空");
                        } else if(!etPsw.getText().toString().equals(etConfirmPsw.getText().toString())) {
                            showToast("两次密码不同！");
                        } else {
                            // Reset-password sends the phone, new password and code through the
                            // same register call, with 0 as the last argument.
                            registerSubscribe = HttpManager.getService()
                                    .register(etPhone.getText().toString(),etPsw.getText().toString(),etVerify.getText().toString(),0)
                                    .compose(RxHelper.io_main(this, true, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            RxHelper.unsubsribe(registerSubscribe);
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
                                            if (result.getCode()==200){
                                                // The new password is stored locally before the user
                                                // is sent to the login screen.
                                                UserConfig2.savePass(etPsw.getText().toString());
                                                UIHelper.showLoginActivity(RegActivity.this);
                                                finish();
                                                // finish only queues the close, so this toast still
                                                // shows after it.
                                                showToast("修改成功");
                                            } else {
                                                showToast(result.getMsg());
                                            }
                                            Log.d("656565656565", JsonUtil.toJson(result));
                                        }

                                    });
                        }


                        break;
                    // The binding flows skip validation and any request, and go straight to the
                    // home screen tagged with CLSNAME.
                    case BINDPHONE_WX:
                        UIHelper.showHomeActivity(RegActivity.this, CLSNAME);
                        break;
                    case BINDPHONE_QQ:
                        UIHelper.showHomeActivity(RegActivity.this, CLSNAME);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // verifyCodeManager is assigned in initView, so this call relies on initView having run.
        super.onDestroy();
        verifyCodeManager.destroy();
    }
}
