/*
 * Tests that a session replaced by a sign-in on another device leads to the kick alert. The alert
 * must open once, even though the home screen makes several requests that all fail. Accepting the
 * alert clears the stored login and starts the login screen over a fresh home screen.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Intent;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.OtherDevice;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KickAlterActivityTest {

    @Test
    public void aNewerSignInElsewhereShowsTheAlertOnceThenSignInAgain() {
        // This device signs in first; the second sign-in through OtherDevice then makes this
        // device's session stale.
        AppDriver.signIn("13800000001", "123456");
        assertEquals(200, OtherDevice.call("login", null, "usNm", "13800000001", "psw", "123456", "rememberPsw", "0")
                .get("code").getAsInt());

        // Home loads several lists at once; each reply says 401, the alert opens once.
        AppDriver.grantPermissions();
        AppDriver.launch(HomeActivity.class);
        AppDriver.run(1000);
        Intent alert = null;
        int alerts = 0;
        Intent next;
        // Drains every started intent, counting those aimed at KickAlterActivity, so duplicates
        // from parallel 401 replies would be caught.
        while ((next = AppDriver.nextStarted()) != null) {
            if (KickAlterActivity.class.getName().equals(next.getComponent().getClassName())) {
                alert = next;
                alerts++;
            }
        }
        assertEquals(1, alerts);

        KickAlterActivity kick = (KickAlterActivity) AppDriver.follow(alert);
        assertTrue(AppDriver.allText(kick).contains("您的账号已在其他设备登录"));
        tap(kick.findViewById(R.id.tv_kick_login));
        // The saved login data must be gone before the login screen appears.
        assertNull(UserConfig2.getLoginData());
        // Newest first: the login screen lands on top of a signed-out home.
        started(LoginActivity.class);
        started(HomeActivity.class);
    }
}
