/*
 * Drives the sign-in screen: account and password login against the HTTP service, QQ or WEIXIN
 * login through the share SDK, and links to registration, password reset, verify login, company
 * login and the user agreement. A checkbox mirrored into isChecked gates the login paths. Both
 * network calls show a loading dialog, and dismissing that dialog unsubscribes the pending
 * request. A successful personal login is saved through LoginManager and UserConfig2, posted on
 * EventBus and followed by the home screen. A third-party openid the server does not accept opens
 * a popup that chooses between binding an existing account and registering a new one.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.save.SPUtils;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.model.bean.ThirdBindExtra;
import com.pridelix.fruit.course.model.bean.ThirdRegExtra;
import com.pridelix.fruit.home.AgreeActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;
import com.pridelix.fruit.mine.model.Account;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set by initData to record which flow opened this screen; it is static, so other classes read
     * whatever the most recently initialized instance wrote.
     */
    public static String VOLATILE_CLSNAME;
    public static final String CLSNAME = "LoginActivity";

    CommonTitleBar commonTitleBar;

    CleanTextInputEditText etAcount;
    CleanTextInputEditText etPsw;
    TextView tvLogin;
    TextView tvForgetPsw;
    LinearLayout tvWeixin;
    LinearLayout tvQq;
    CheckBox cbAg;
    TextView btnVerifyLogin;
    LinearLayout btnCompanyLogin;
    TextView tvAgree;

    PopupWindow popupWindow;
    /**
     * Kept so cancelListener can unsubscribe the password login when its loading dialog is
     * dismissed.
     */
    private Subscription loginSub = null;
    private UMShareAPI mShareAPI = null;
    /**
     * Captured when the login button is clicked, so the asynchronous onNext saves the values that
     * were actually sent rather than whatever the fields hold when the response arrives.
     */
    private String mUserName;
    private String mPassword;
    /**
     * Kept so the loading dialog's dismiss listener in thirdLogin can cancel the third-party
     * request.
     */
    private Subscription thirdLoginSubscription;

    /**
     * Starts true so the gated actions work before the checkbox is touched; only the checkbox
     * listener changes it afterwards.
     */
    private boolean isChecked = true;

    @Override
    public void initData() {

        // This is an exact comparison, so an intent that carries FLAG_ACTIVITY_CLEAR_TOP together
        // with any other flag takes the else branch.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            LoginActivity.VOLATILE_CLSNAME = "RegActivity";
        } else {
            LoginActivity.VOLATILE_CLSNAME = CLSNAME;
        }
    }

    @Override
    public void initView() {
        // Must exist before any QQ or WEIXIN tap, and onActivityResult forwards results to this
        // same instance.
        mShareAPI = UMShareAPI.get(this);


        commonTitleBar.setmTitleBarRightListener(new CommonTitleBar.TitleBarRightListener() {
            @Override
            public void onClickTitleRight(View view) {
                //跳转注册界面
                UIHelper.showRegActivity(LoginActivity.this, RegActivity.REG);
            }
        }).setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                //返回至首页界面
                UIHelper.showHomeActivity(LoginActivity.this);
                finish();
            }
        });

        cbAg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LoginActivity.this.isChecked = true;
                } else {
                    LoginActivity.this.isChecked = false;
                }
            }
        });

        // Prefills both fields from the saved account, if there is one, so a returning user can
        // log in with a single tap.
        Account account = UserConfig2.getAccount();
        if (account != null) {
            etAcount.setText(account.getUsername());
            etPsw.setText(account.getPassword());
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_forgetPsw:
                //忘记密码
                UIHelper.showRegActivity(LoginActivity.this, RegActivity.FORGETPSW);
                break;
            case R.id.tv_login:
                //登录账户

                if (!isChecked) {
                    // This agreement gate is shared by password login, QQ, WEIXIN and company
                    // login; forgot password, verify login and the agreement link work without it.
                    showToast("请同意用户协议和隐私政策");
                    return;
                }

                mUserName = etAcount.getText().toString();
                mPassword = etPsw.getText().toString();
                // isEmpty rejects only zero-length text, so input made only of spaces still
                // reaches the server.
                if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
                    showToast("用户名或密码不能为空");
                    return;
                }
                // The loading dialog is tied to cancelListener, so dismissing it cancels loginSub;
                // the "0" sent here is the same value later passed to personLoginIn.
                loginSub = HttpManager.getService().login(mUserName, mPassword, "0")
                        //弹出loading圈
                        .compose(RxHelper.io_main(this, false, cancelListener))
                        .subscribe(new NetCheckSubscriber<LoginJson>(this) {
                            @Override
                            public void onError(final Throwable e) {
                                Logger.e(e, e.getMessage());
                                LoginActivity.this.showToast(e.getMessage());
                            }

                            @Override
                            public void onNext(LoginJson json) {
                                // A non-OK response only shows the server's msg and leaves the
                                // user on this screen.
                                if (json.OK()) {
                                    // 个人信息CorpId = 0, 否则为企业信息
                                    if (json.getData().getUserInfo().getCorpId() != 0) {
                                        // An account with a non-zero corpId is turned away here;
                                        // nothing is saved and the screen stays open.
                                        Toast.makeText(LoginActivity.this, "请到企业登录页面登录", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //登陆成功 保存账户信息
                                        LoginManager.getInstance().personLoginIn(LoginActivity.this, json, mUserName, mPassword, "0");
                                        // Stored under the key sys_user_pk in SPUtils, in addition
                                        // to whatever personLoginIn saves.
                                        long sysUserPk = json.getData().getUserInfo().getSysUserPk();
                                        SPUtils.put(LoginActivity.this, "sys_user_pk", sysUserPk);
                                        UserConfig2.saveHeader(json.getData().getUserInfo().getImgUrl());
                                        // 保存mob
                                        UserConfig2.saveMob(json.getData().getUserInfo().getMob());
                                        //发送登录结果
                                        EventBus.getDefault().post(json);
                                        // Navigation happens only after the account, header and
                                        // mob are saved and the EventBus post is made, and this
                                        // screen is finished last.
                                        UIHelper.showHomeActivity(LoginActivity.this);
                                        UserConfig2.setToken("");
                                        LoginActivity.this.showToast("登录成功");
                                        finish();
                                    }
                                } else {
                                    LoginActivity.this.showToast(json.getMsg());
                                }
                            }
                        });
                break;
            case R.id.tv_qq:
                if (!isChecked) {
                    showToast("请同意用户协议和隐私政策");
                    return;
                }
                // The share SDK's platform-info flow reports back in umAuthListener, which then
                // calls thirdLogin.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.tv_weixin:
                if (!isChecked) {
                    showToast("请同意用户协议和隐私政策");
                    return;
                }
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.btn_verify_login:
                // 跳转 验证登录页面
                UIHelper.showVerifyLoginActivity(LoginActivity.this);
                // Unlike the forgot-password path, this finishes the screen, so pressing back on
                // the verify-login screen does not return here.
                finish();
                break;
            case R.id.btn_company_login:
                //跳转 企业登录页面
                if (!isChecked) {
                    showToast("请同意用户协议和隐私政策");
                    return;
                }
                UIHelper.showCompanyWebActivity(LoginActivity.this);
                finish();
                break;
            case R.id.tv_agree:
                // The agreement opens without finishing this screen, so the user comes back to the
                // same fields and checkbox state.
                startActivity(new Intent(this, AgreeActivity.class));
                break;
        }
    }

    /**
     * Exchanges a third-party openid for a login; type is 1 for QQ and 0 for WEIXIN, as set in
     * umAuthListener. An OK response is saved like a password login but under the server's
     * username, with mPassword holding the last password-login attempt of this instance or null if
     * there was none. Any other response opens the bind-or-register popup with the same code and
     * type.
     */
    private void thirdLogin(String code, Integer type) {
        thirdLoginSubscription = HttpManager.getService().thirdLogin(code, type)
                .compose(RxHelper.io_main(this, false, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the loading dialog cancels this request.
                        RxHelper.unsubsribe(thirdLoginSubscription);
                    }
                }))
                .subscribe(new NetCheckSubscriber<LoginJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logd.d("登录异常返回信息：" + e.getMessage());
                        LoginActivity.this.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginJson json) {
                        if (json.OK()) {
                            //登陆成功 保存账户信息
                            LoginManager.getInstance().personLoginIn(LoginActivity.this, json, json.getData().getUserInfo().getUsNm(), mPassword, "0");
                            //发送登录结果
                            EventBus.getDefault().post(json);
                            UIHelper.showHomeActivity(LoginActivity.this);
                            UserConfig2.setToken("");
                            LoginActivity.this.showToast("登录成功");
                            // Reads the stored login data back only for logging, and skips it when
                            // nothing was stored.
                            if (UserConfig2.getLoginData() != null) {
                                Logd.d("pk的值是：" + UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
                            }
                            finish();
                        } else {
                            // 跳转 注册或绑定  第三方账号
                            showBindOrThirdRegDialog(code, type);
                        }
                    }
                });
    }

    // 展示提示框是否注册过该第三方账号
    private void showBindOrThirdRegDialog(String code, Integer type) {
        // Anchored to the decor view so the popup is centred on the whole window.
        showPop(this, getWindow().getDecorView(),
                "提示", "您之前是否注册过账号？", code, type);
    }


    /**
     * Receives the result of getPlatformInfo started in onViewClicked.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


            if (platform == SHARE_MEDIA.QQ) {

                // openid is read from the SDK's result map; if that key is absent, null is passed
                // on to thirdLogin.
                String openId = data.get("openid");
                thirdLogin(openId, 1);

            } else if (platform == SHARE_MEDIA.WEIXIN) {

                String openId = data.get("openid");
                thirdLogin(openId, 0);

            } else {
                showToast("不支持的第三方");
            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failures and cancellations only show a toast; no login request is
            // made.
            showToast("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("取消授权！");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API can finish the authorization started by getPlatformInfo and
        // call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen and then still passes the key to super, so the default back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.showHomeActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared with the password login's loading dialog; dismissing that dialog unsubscribes
     * loginSub.
     */
    DialogInterface.OnDismissListener cancelListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            RxHelper.unsubsribe(loginSub);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound only after super.onCreate returns; the bound fields stay null until
        // then.
        super.onCreate(savedInstanceState);
        //初始化ButterKnife
        ButterKnife.bind(this);
    }

    /**
     * Shows a centred modal popup over a dimmed window. The cancel button opens third-party
     * binding and the confirm button opens third-party registration, each carrying openid and
     * type. Neither button dismisses the popup; it closes on an outside touch, on back, or in
     * onPause when the next screen opens.
     */
    private void showPop(final Context context, View view, String title, String content, String openid, Integer type) {
        // For example, if TDevice reports a width of 1080 pixels and 90 pixels for 30dp, the popup
        // is 990 pixels wide.
        float popupWidth = TDevice.getScreenWidth() - TDevice.dpToPixel(30);
        backgroundAlpha(context, 0.5f);
        View contentView = LayoutInflater.from(context).inflate(R.layout.costom_dialog04, null, false);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        Button bt_cancel = (Button) contentView.findViewById(R.id.bt_cancel);
        Button bt_define = (Button) contentView.findViewById(R.id.bt_define);
        tv_title.setText(title);
        tv_content.setText(content);
        // The last argument makes the popup focusable, so back presses and outside touches reach
        // the popup rather than the activity.
        popupWindow = new PopupWindow(contentView, (int) popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable has to be set for setOutsideTouchable to dismiss the popup on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdBindExtra extra = new ThirdBindExtra();
                extra.setOpenId(openid);
                extra.setType(type);
                //跳转第三方绑定页面
                UIHelper.showThirdBindActivity(LoginActivity.this, extra);
            }
        });
        bt_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdRegExtra extra = new ThirdRegExtra();
                extra.setOpenId(openid);
                extra.setType(type);
                UIHelper.showThirdRegActivity(LoginActivity.this, extra);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity; without this step the window would stay dimmed after the
                // popup closes.
                backgroundAlpha(context, 1f);
            }
        });
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void backgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity mActivity = (Activity) context;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        // Dismissing here also brings the alpha back to 1f through the popup's dismiss listener,
        // before the bind or register screen covers this one.
        if (popupWindow != null) popupWindow.dismiss();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed again in case a popup was shown after the last pause, so it cannot outlive the
        // window.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }
}
