/*
 * Binds a third-party login identity to a phone-number account. initData reads the identity
 * (openId and type) from the intent extra "ThirdBindExtra". The confirm button checks the phone
 * with RegexUtils.checkMobile and requires a non-empty password, then submitBinding sends all four
 * values. A successful reply logs the user in through LoginManager with the same phone and
 * password and closes the screen. The view fields are filled by ButterKnife.bind in onCreate,
 * after super.onCreate.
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
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.util.string.StringUtils;
import com.pridelix.fruit.common.widget.CleanTextInputEditText;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.model.bean.ThirdBindExtra;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.mine.controller.service.LoginManager;

import rx.Subscription;

public class ThirdBindActivity extends BaseActivity {


    CommonTitleBar commonTitleBar;
    CleanTextInputEditText etPhone;
    CleanTextInputEditText etPsw;
    LinearLayout llPsw;
    TextView btnConfirm;

    private ThirdBindExtra thirdBindExtra;
    private Subscription thirdBindSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind;
    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        thirdBindExtra = (ThirdBindExtra) getIntent().getSerializableExtra("ThirdBindExtra");
    }

    //登录
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Both inputs are trimmed, so a password of only spaces counts as empty.
            final String phone = etPhone.getText().toString().trim();
            if (!RegexUtils.checkMobile(phone)) {
                showToast("请输入正确的账号哦！");
                return;
            }
            final String password = etPsw.getText().toString().trim();
            if (StringUtils.isEmpty(password)) {
                showToast("密码不能为空哦！");
                return;
            }
            // openId and type come from the intent extra read in initData.
            submitBinding(thirdBindExtra.getOpenId(), thirdBindExtra.getType(), phone, password);

        }
    }

    private void submitBinding(String openId, Integer type, final String userName, final String password) {
        // The dismiss listener unsubscribes thirdBindSubscription, so closing the dialog cancels
        // the bind request.
        thirdBindSubscription = HttpManager.getService().thirdBindUserName(openId, type, userName, password)
                .compose(RxHelper.io_main(this, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        RxHelper.unsubsribe(thirdBindSubscription);
                    }
                }))
                .subscribe(new NetCheckSubscriber<LoginJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginJson loginJson) {
                        LogBack.print.info(JsonUtil.toJson(loginJson));
                        // A reply that is not OK only shows the server's message; the user stays
                        // on the screen.
                        if (loginJson.OK()) {
                            LoginManager.getInstance().personLoginIn(ThirdBindActivity.this, loginJson, userName, password, "0");
                            finish();
                            showToast("绑定成功");
                        } else {
                            showToast(loginJson.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//初始化butterKnife
    }


}
