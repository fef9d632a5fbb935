/*
 * Tests changing the password from the settings screen with an SMS code taken from the fake
 * server. Success is confirmed from outside the app: a separate login call with the old password
 * fails and one with the new password succeeds.
 */
package com.pridelix.fruit.course.controller.activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.OtherDevice;
import com.pridelix.fruit.R;
import com.pridelix.fruit.mine.controller.activity.SettingActivity;
import com.pridelix.fruit.mine.controller.activity.SettingActivityTest;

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
public class ModifyPswActivityTest {

    /**
     * Runs both before and after each test so the changed password cannot reach other tests.
     */
    @Before
    @After
    public void freshData() {
        AppDriver.freshServer();
    }

    @Test
    public void personalUserChangesPasswordWithASentCode() {
        AppDriver.signIn("13800000001", "123456");
        SettingActivity setting = SettingActivityTest.openFromMeTab();
        tap(setting.findViewById(R.id.tv_modifyPsw));
        ModifyPswActivity modify = (ModifyPswActivity) AppDriver.follow(started(ModifyPswActivity.class));

        type(modify, R.id.et_phone, "13800000001");
        tap(modify.findViewById(R.id.tv_verify));
        // FruitServer.lastCode reads the code the fake server issued for this number after
        // tv_verify requested one.
        type(modify, R.id.et_verify, FruitServer.lastCode("13800000001"));
        type(modify, R.id.et_psw, "654321");
        type(modify, R.id.et_confirmPsw, "654321");
        // Submitting with matching new passwords and the right code should show the success toast
        // and close the screen.
        tap(modify.findViewById(R.id.tv_reg));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // Checked through OtherDevice, so the app's own session plays no part: the old password
        // now gets code 500 and the new one 200.
        assertEquals(500, OtherDevice.call("login", null, "usNm", "13800000001", "psw", "123456", "rememberPsw", "0").get("code").getAsInt());
        assertEquals(200, OtherDevice.call("login", null, "usNm", "13800000001", "psw", "654321", "rememberPsw", "0").get("code").getAsInt());
    }
}
