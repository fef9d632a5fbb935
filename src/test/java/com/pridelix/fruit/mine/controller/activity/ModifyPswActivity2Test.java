/*
 * Tests the password-change screen for a company account, reached from the settings screen.
 * freshData resets the server before and after each test, so a changed password does not carry
 * into other tests. login checks a password with a direct server call through OtherDevice, apart
 * from the app's own session, and returns the response code.
 */
package com.pridelix.fruit.mine.controller.activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.OtherDevice;
import com.pridelix.fruit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPswActivity2Test {

    @Before
    @After
    public void freshData() {
        AppDriver.freshServer();
    }

    private static ModifyPswActivity2 open() {
        // Sign-in must come before openFromMeTab, because the settings button is reached through
        // the signed-in Me tab.
        AppDriver.signIn("13900000002", "123456");
        SettingActivity setting = SettingActivityTest.openFromMeTab();
        tap(setting.findViewById(R.id.tv_modifyPsw));
        return (ModifyPswActivity2) AppDriver.follow(started(ModifyPswActivity2.class));
    }

    /**
     * Returns the numeric code field of the login response: 200 when the password is accepted.
     */
    private static int login(String psw) {
        return OtherDevice.call("login", null, "usNm", "13900000002", "psw", psw, "rememberPsw", "0").get("code").getAsInt();
    }

    @Test
    public void companyUserChangesPassword() {
        ModifyPswActivity2 modify = open();
        type(modify, R.id.et_oldpwd, "123456");
        type(modify, R.id.et_psw, "new789");
        type(modify, R.id.et_confirmPsw, "new789");
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // The server now accepts the new password for this account.
        assertEquals(200, login("new789"));
    }

    @Test
    public void checksInOrderAndWrongOldPassword() {
        ModifyPswActivity2 modify = open();
        // Each tap reports only the first failing check, in this order: old password, new
        // password, confirmation, then the mismatch between the two.
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_oldpwd, "123450");
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_psw, "new789");
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("确认密码为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_confirmPsw, "new788");
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("两次密码不同！", ShadowToast.getTextOfLatestToast());
        // The client-side refusals leave the screen open.
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_confirmPsw, "new789");
        tap(modify.findViewById(R.id.tv_reg));
        // Only after all client checks pass does the server reject the wrong old password; the
        // screen closes anyway and the old password still works.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals(200, login("123456"));
    }
}
