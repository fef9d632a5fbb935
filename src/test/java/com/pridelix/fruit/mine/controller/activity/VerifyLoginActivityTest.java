/*
 * Tests sign-in by SMS code. open() reaches VerifyLoginActivity from the login screen reached from
 * the Me tab. One test signs in with the code the server recorded for the phone. The other walks
 * the checks in the order the screen applies them: a malformed phone, a missing code, then a wrong
 * code.
 */
package com.pridelix.fruit.mine.controller.activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FruitServer;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyLoginActivityTest {

    /**
     * Each call starts again from the Me tab, so each test gets its own login and verify
     * activities.
     */
    private static VerifyLoginActivity open() {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        tap(login.findViewById(R.id.btn_verify_login));
        return (VerifyLoginActivity) AppDriver.follow(started(VerifyLoginActivity.class));
    }

    @Test
    public void theSentCodeSignsIn() {
        VerifyLoginActivity verify = open();
        type(verify, R.id.et_phone, "13800000002");
        tap(verify.findViewById(R.id.btn_verify));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_verify, FruitServer.lastCode("13800000002"));
        tap(verify.findViewById(R.id.btn_confirm));
        started(HomeActivity.class);
        assertTrue(verify.isFinishing());
        // The server's account for 13800000002 has pk 102, and that pk is what the stored login
        // data must hold.
        assertEquals(102L, UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
        assertEquals("13800000002", UserConfig2.getAccount().getUsername());
    }

    @Test
    public void checksAndWrongCode() {
        VerifyLoginActivity verify = open();
        // A number starting with 12 is rejected before any request, so the server records no code
        // and the send button stays enabled.
        type(verify, R.id.et_phone, "12800000001");
        tap(verify.findViewById(R.id.btn_verify));
        assertEquals("请输入正确的手机号哦！", ShadowToast.getTextOfLatestToast());
        assertNull(FruitServer.lastCode("12800000001"));
        assertTrue(verify.findViewById(R.id.btn_verify).isEnabled());
        tap(verify.findViewById(R.id.btn_confirm));
        // The confirm button checks the phone before the code, so the phone message appears even
        // though the code field is still empty.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(verify, R.id.et_phone, "13800000001");
        tap(verify.findViewById(R.id.btn_confirm));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        tap(verify.findViewById(R.id.btn_verify));
        String code = FruitServer.lastCode("13800000001");
        // Always picks a six-digit code different from the issued one: if the server sent 000000
        // the test types 111111, otherwise it types 000000.
        type(verify, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        tap(verify.findViewById(R.id.btn_confirm));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserConfig2.getLoginData());
    }
}
