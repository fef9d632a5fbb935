/*
 * Company-account login screen: it fills in the account and password stored by UserConfig2, checks
 * that neither is empty, and sends them through HttpManager's login service. A successful reply
 * for a corporate user closes the screen, saves the password, shows a welcome toast and hands the
 * reply to LoginManager; a personal account is told to use the personal login page instead. The
 * dismiss listener passed to RxHelper.io_main unsubscribes the pending request held in loginSub.
 * isShowToast keeps a list of past login replies in PostConf2, so the welcome toast appears only
 * when a user is new to that list or their post has changed.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.view.BasePopupWindow;
import com.pridelix.fruit.common.conf.PostConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;
import com.pridelix.fruit.mine.model.Account;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CompanyLoginActivity extends BaseActivity{

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.et_acount)
    CleanTextInputEditText etAcount;
    @BindView(R.id.et_psw)
    CleanTextInputEditText etPsw;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_person_login)
    TextView btnPersonLogin;
    @BindView(R.id.btn_forgetPsw)
    TextView btnForgetPsw;
    private BasePopupWindow popupWindow;
    /**
     * Holds the running login request so cancelListener can unsubscribe it; null until the first
     * login attempt.
     */
    private Subscription loginSub = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds CompanyLoginActivity_ViewBinding, which fills the @BindView fields and routes the
        // three buttons' clicks to myOnClick; until it runs those fields are null.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });
        // With no stored account the fields keep whatever the layout gives them.
        Account account = UserConfig2.getAccount();
        if (account != null) {
            etAcount.setText(account.getUsername());
            etPsw.setText(account.getPassword());
        }
    }

    /**
     * Reached only through the binding's click listeners; ids other than these three fall through
     * and do nothing.
     */
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgetPsw:
                UIHelper.showRegActivity(this, RegActivity.FORGETPSW);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_person_login:
                // Closes this screen as the personal login screen opens, so the two login screens
                // do not pile up on the back stack.
                finish();
                UIHelper.showLoginActivity(CompanyLoginActivity.this);
                break;
        }
    }

    /**
     * Unsubscribing here means a dismissal before the reply arrives leaves neither onNext nor
     * onError to run.
     */
    DialogInterface.OnDismissListener cancelListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            RxHelper.unsubsribe(loginSub);
        }
    };

    /**
     * 请求登录
     */
    private void login() {
        final String mUserName = etAcount.getText().toString();
        final String mPassword = etPsw.getText().toString();

        // TextUtils.isEmpty checks only for zero length, so a value of just spaces passes and goes
        // to the server.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            this.showToast("用户名或密码不能为空");
            return;
        }
        // The third argument "0" is sent unchanged here and again to LoginManager.comLoginIn
        // below.
        loginSub = HttpManager.getService().login(mUserName, mPassword,"0")
                .compose(RxHelper.io_main(this, true, cancelListener))
                .subscribe(new NetCheckSubscriber<LoginJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        e.printStackTrace();
                        Log.d("5656868656464645", "异常-----");
                        CompanyLoginActivity.this.showToast("登陆失败,请稍后再试!");
                    }

                    @Override
                    public void onNext(LoginJson json) {
                        if (json.OK()) {
                            Log.d("5656868656464645", JsonUtil.toJson(json));
                            // A corpId of 0 marks a personal account; only a toast is shown, and
                            // nothing is saved or closed.
                            if (json.getData().getUserInfo().getCorpId() == 0) {//个人登录
                                Toast.makeText(CompanyLoginActivity.this, "请到个人账户页面登录", Toast.LENGTH_SHORT).show();
                            } else {//企业登录
                                //关闭当前登录界面
                                finish();
                                UserConfig2.savePass(mPassword);
                                String corpName = json.getData().getUserInfo().getCorpName();
                                String postName = json.getData().getUserInfo().getEmployeePostName();
                                // For a corporate name X and post Y this reads
                                // "欢迎加入X，您的身份是Y，完成Y课程学习，升级新身份！".
                                String msg = "欢迎加入" + corpName + "，您的身份是" + postName + "，完成" + postName + "课程学习，升级新身份！";
                                // This catCd gets a fixed message, and isShowToast checks the same
                                // value to decide how the record is kept.
                                if ("20000.151".equals(json.getData().getUserInfo().getCatCd())) {
                                    isShowToast(json, "欢迎您入驻企业会员,添加员工信息请点击【员工管理】");
                                } else {
                                    isShowToast(json, msg);
                                }
                                LoginManager.getInstance().comLoginIn(CompanyLoginActivity.this, json, mUserName, mPassword,  "0");

                            }
                        } else {
                            CompanyLoginActivity.this.showToast(json.getMsg());
                        }
                    }
                });
    }

    /**
     * Long toast centred on screen, with the message placed in the tv_content view of a custom
     * layout.
     */
    private void ShowCostomToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        View v = LayoutInflater.from(this).inflate(R.layout.costom_dialog05, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_content);
        tv_title.setText(msg);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    private void isShowToast(LoginJson json, String msg) {

        // With no stored list this counts as a first login: the toast is shown and a one-entry
        // list is saved.
        if (PostConf2.getPost() == null) {
            ShowCostomToast(msg);
            List<LoginJson> list = new ArrayList<>();
            list.add(json);
            PostConf2.putPost(list);

        } else {
            List<LoginJson> list = PostConf2.getPost();
            boolean add = true;
            boolean replace = false;
            // For this catCd the toast shows and the reply is appended only when its sysUserPk is
            // not yet stored; an entry that already exists is never replaced.
            if ("20000.151".equals(json.getData().getUserInfo().getCatCd())) {

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getData().getUserInfo().getSysUserPk() == json.getData().getUserInfo().getSysUserPk()) {
                        add = false;
                    }
                }
                if (add == true) {
                    ShowCostomToast(msg);
                    list.add(json);
                    PostConf2.putPost(list);
                }

            } else {
                // Entries are matched by sysUserPk. With stored (pk 7, post 3), a login as (pk 7,
                // post 4) replaces that entry and shows the toast. Logging in again with post 4
                // matches both values, so nothing is shown. The loop keeps going after a match, so
                // every entry with the pk is checked.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getData().getUserInfo().getSysUserPk() == json.getData().getUserInfo().getSysUserPk()) {
                        if (list.get(i).getData().getUserInfo().getEmployeePostId() == json.getData().getUserInfo().getEmployeePostId()) {

                            add = false;
                        } else {
                            list.set(i, json);
                            replace = true;//替换

                            add = false;
                        }

                    }
                }

                // The list is written back only when it changed; an exact match leaves PostConf2
                // untouched and shows no toast.
                if (add == true) {//新增
                    ShowCostomToast(msg);
                    list.add(json);
                    PostConf2.putPost(list);
                } else if (replace == true) {//替换
                    ShowCostomToast(msg);

                    PostConf2.putPost(list);

                }
            }


        }

    }
}
