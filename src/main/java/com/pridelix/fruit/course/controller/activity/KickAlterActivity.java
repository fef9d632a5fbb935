package com.pridelix.fruit.course.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.mine.controller.service.LoginManager;

/**
 * Shown when the back end reports that a newer sign-in of the same account replaced this one.
 * Either choice drops the local login (no server call, the token is already gone): "重新登录"
 * then opens the login screen, cancel and back leave the user on the home screen signed out.
 */
public class KickAlterActivity extends BaseActivity {

    TextView tvKickCancel;
    TextView tvKickLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kick_alter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvKickCancel = findViewById(R.id.tv_kick_cancel);
        tvKickLogin = findViewById(R.id.tv_kick_login);
        tvKickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHomeLoggedOut();
            }
        });
        tvKickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginOut finishes every tracked activity (this one too) and opens home, so the
                // login screen lands on top of a signed-out home.
                LoginManager.getInstance().loginOut(KickAlterActivity.this);
                UIHelper.showLoginActivity(KickAlterActivity.this);
            }
        });
    }

    /**
     * Back must not return to a screen that still believes it is signed in.
     */
    @Override
    public void onBackPressed() {
        goHomeLoggedOut();
    }

    private void goHomeLoggedOut() {
        LoginManager.getInstance().loginOut(KickAlterActivity.this);
    }
}
