/*
 * Tests the personal login screen and provides the helpers that the other activity tests in this
 * package import: openFromMeTab, tap, started and type. Screens are reached by clicking views and
 * draining the intents AppDriver records, not by launching them directly. One test checks what a
 * successful sign-in stores and posts, and that the next login screen is filled in from it. The
 * other checks each refusal in turn, and that nothing is started or stored.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.util.save.SPUtils;
import com.pridelix.fruit.corp.CorpActivity;
import com.pridelix.fruit.home.AgreeActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Signed out, the Me tab's name opens the login screen. */
    public static LoginActivity openFromMeTab() {
        // Permissions are granted before Home launches, then the Me tab and its sign-in name are
        // tapped in that order.
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        tap(home.findViewById(R.id.home4));
        tap(home.findViewById(R.id.tv_loginReg));
        return (LoginActivity) AppDriver.follow(started(LoginActivity.class));
    }

    /** Taps a view and lets the looper run (ButterKnife drops a second tap until it does). */
    public static void tap(android.view.View view) {
        view.performClick();
        // 300 ms of looper time lets the click's posted work and any quick server reply finish
        // before the next step.
        AppDriver.run(300);
    }

    /** The latest started activity of this class (newest first, newer ones skipped); fails when there is none. */
    public static Intent started(Class<?> cls) {
        // Each nextStarted call consumes one intent, so intents skipped on the way to the match
        // are gone for any later started call.
        Intent next;
        while ((next = AppDriver.nextStarted()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reaching null means the queue holds no intent for cls; the test fails here rather than
        // on a later null.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /**
     * Sets the text directly on the field; the id must belong to an EditText or the cast throws.
     */
    public static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * JUnit creates a new instance for each test, so this list starts empty and only collects
     * posts made while this instance is registered.
     */
    private final List<LoginJson> posted = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginJson json) {
        posted.add(json);
    }

    @Test
    public void signInStoresTheAccountAndOpensHome() {
        LoginActivity login = openFromMeTab();
        type(login, R.id.et_acount, "13800000001");
        type(login, R.id.et_psw, "123456");
        // The subscription covers only the login tap, and finally unregisters it so a failed tap
        // cannot leave this instance on the default bus.
        EventBus.getDefault().register(this);
        try {
            tap(login.findViewById(R.id.tv_login));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        started(HomeActivity.class);
        assertTrue(login.isFinishing());
        LoginJson stored = UserConfig2.getLoginData();
        assertEquals(101L, stored.getData().getUserInfo().getSysUserPk());
        // Exactly one LoginJson was posted on EventBus for a single sign-in.
        assertEquals(1, posted.size());
        // The pk is read through Number so the check holds whether the stored value comes back as
        // an Integer or a Long.
        assertEquals(101L, ((Number) SPUtils.get(login, "sys_user_pk", 0L)).longValue());
        assertEquals("13800000001", UserConfig2.getMob());
        assertEquals(stored.getData().getUserInfo().getImgUrl(), UserConfig2.getHeaderImage());
        assertFalse(UserConfig2.getLoginTypeCom());
        // A successful sign-in also marks the push alias as set.
        assertTrue(UserConfig.isSetAlias(login));

        // The stored account fills the form next time.
        LoginActivity again = AppDriver.launch(LoginActivity.class);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_acount)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_psw)).getText().toString());
        tap(again.findViewById(R.id.tv_agree));
        AppDriver.follow(started(AgreeActivity.class));
    }

    @Test
    public void checksAndRefusals() {
        LoginActivity login = openFromMeTab();
        CheckBox agree = login.findViewById(R.id.cb_ag);
        // The agreement box starts checked; once it is unchecked, both login buttons are blocked
        // before any field is checked.
        assertTrue(agree.isChecked());
        agree.setChecked(false);
        type(login, R.id.et_acount, "13800000001");
        type(login, R.id.et_psw, "123456");
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.btn_company_login));
        assertEquals("请同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Neither blocked button started a screen.
        assertNull(AppDriver.nextStarted());

        agree.setChecked(true);
        type(login, R.id.et_psw, "");
        tap(login.findViewById(R.id.tv_login));
        // With the agreement checked again, an empty password is caught before any call.
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_psw, "wrong1");
        tap(login.findViewById(R.id.tv_login));
        // A wrong password gets past the client checks, and the server's refusal is shown.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_acount, "13900000002");
        type(login, R.id.et_psw, "123456");
        tap(login.findViewById(R.id.tv_login));
        // A company account is refused on the personal screen, leaving no session and no started
        // screen.
        assertEquals("请到企业登录页面登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserConfig2.getLoginData());
        assertNull(AppDriver.nextStarted());

        tap(login.findViewById(R.id.btn_company_login));
        // The company button now leads on; started finds the CorpActivity intent, skipping any
        // newer intents queued after it.
        started(CorpActivity.class);
    }
}
