/*
 * Tests the screen that serves both registration and password reset; the view tapped on the login
 * screen decides which one opens. fill enters a phone number, asks for a verification code, reads
 * that code back from FruitServer and enters both passwords. login checks the result synchronously
 * through the app's own HttpManager service. freshData resets the server before and after each
 * test, since the tests create accounts and change passwords.
 */
package com.pridelix.fruit.mine.controller.activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.http.okhttp.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FruitServer;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

    @Before
    @After
    public void freshData() {
        AppDriver.freshServer();
    }

    /**
     * Opens the screen from the signed-out login screen; viewId picks registration or reset.
     */
    private static RegActivity open(int viewId) {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        tap(login.findViewById(viewId));
        return (RegActivity) AppDriver.follow(started(RegActivity.class));
    }

    private static void fill(RegActivity reg, String phone, String psw, String confirm) {
        type(reg, R.id.et_phone, phone);
        // The code request must come before lastCode, so the server has issued a code for this
        // phone number to read back.
        tap(reg.findViewById(R.id.tv_verify));
        type(reg, R.id.et_verify, FruitServer.lastCode(phone));
        type(reg, R.id.et_psw, psw);
        type(reg, R.id.et_confirmPsw, confirm);
    }

    /**
     * Blocks on the first emission of the login call and returns its code: 200 on success, 500 for
     * a wrong password in the checks below.
     */
    private static int login(String user, String psw) {
        return HttpManager.getService().login(user, psw, "0").toBlocking().first().getCode();
    }

    @Test
    public void registerCreatesTheAccount() {
        // The title's right-hand text opens the screen in registration mode.
        RegActivity reg = open(R.id.core_title_right_text);
        fill(reg, "13700000007", "pass77", "pass77");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        started(LoginActivity.class);
        assertTrue(reg.isFinishing());
        // The new account can sign in with its chosen password.
        assertEquals(200, login("13700000007", "pass77"));
    }

    @Test
    public void forgottenPasswordResetsIt() {
        // The forgotten-password link opens the same screen in reset mode, shown by the different
        // success text.
        RegActivity reg = open(R.id.tv_forgetPsw);
        fill(reg, "13800000002", "newabc", "newabc");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        started(LoginActivity.class);
        // After the reset the old password is refused and only the new one works.
        assertEquals(500, login("13800000002", "abc123"));
        assertEquals(200, login("13800000002", "newabc"));
    }

    @Test
    public void checksRunInOrderAndTakenPhoneIsRefused() {
        RegActivity reg = open(R.id.core_title_right_text);
        // Checks run one at a time in this order: phone number, code, password, confirmation, then
        // the mismatch.
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, "13700000008");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        // A typed code only needs to be non-empty to get past the empty-code check.
        type(reg, R.id.et_verify, "123456");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_psw, "pass88");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("确认密码为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_confirmPsw, "pass89");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("两次密码不同！", ShadowToast.getTextOfLatestToast());

        // A real code for a phone number that is already registered makes the refusal come from
        // the taken number.
        fill(reg, "13800000001", "pass88", "pass88");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The existing account is unchanged and still signs in with its old password.
        assertEquals(200, login("13800000001", "123456"));
    }
}
