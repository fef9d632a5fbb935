/*
 * Tests sign-out from the settings screen and provides openFromMeTab, which ModifyPswActivity2Test
 * also uses. The first test checks that signing out clears the local session, stops push and
 * invalidates the token on the server. The second shows that the local sign-out still happens when
 * there is no network.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.OtherDevice;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Signed in, the Me tab's settings button opens the settings screen. */
    public static SettingActivity openFromMeTab() {
        // Permissions are granted before Home launches; the caller must already be signed in for
        // the settings icon to open settings.
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        tap(home.findViewById(R.id.home4));
        tap(home.findViewById(R.id.iv_setting));
        return (SettingActivity) AppDriver.follow(started(SettingActivity.class));
    }

    @Test
    public void signOutEndsTheSessionAndOpensHomeSignedOut() {
        // The token is kept so the server side of the sign-out can be checked afterwards.
        String token = AppDriver.signIn("13800000001", "123456").getData().getToken();
        SettingActivity setting = openFromMeTab();
        assertEquals("13800000001", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());
        tap(setting.findViewById(R.id.tv_logOut));
        // The sign-out toast is a custom view, so its title is read from title_tv.
        assertEquals("退出登录", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv)).getText().toString());
        assertNull(UserConfig2.getLoginData());
        // Signing out also stops push.
        assertTrue(JPushInterface.isPushStopped(setting));
        started(HomeActivity.class);
        assertTrue(setting.isFinishing());
        // The server no longer knows the token.
        assertEquals(403, OtherDevice.call("getFeed", token, "start", "0", "pageSize", "500").get("code").getAsInt());
    }

    @Test
    public void signOutStillHappensWhenTheCallFails() {
        AppDriver.signIn("13800000001", "123456");
        SettingActivity setting = openFromMeTab();
        ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the sign-out call fails, yet the local session is still cleared
        // and Home is started.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(setting.findViewById(R.id.tv_logOut));
        assertNull(UserConfig2.getLoginData());
        started(HomeActivity.class);
    }
}
