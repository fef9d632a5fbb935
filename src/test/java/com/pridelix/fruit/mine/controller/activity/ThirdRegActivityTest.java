/*
 * Drives QQ registration through the real screens against a freshly reset server. The path runs
 * from the login screen's unknown-identity popup to ThirdRegActivity, where the test fills the
 * form twice: first with mismatched passwords, then correctly. Afterwards it checks the stored
 * login data, and asks the server to accept the new account both by the third-party id and by
 * phone and password. The id the app signs in with comes from the system property fruit.auth.uid,
 * which setUp sets and tearDown clears.
 */
package com.pridelix.fruit.mine.controller.activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThirdRegActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // Set before each test and cleared in tearDown, so the identity does not stay in the JVM
        // for later test classes.
        System.setProperty("fruit.auth.uid", "qq-openid-reg");
    }

    @After
    public void tearDown() {
        System.clearProperty("fruit.auth.uid");
        // Resetting again after the test means later tests do not see the account registered here.
        AppDriver.freshServer();
    }

    @Test
    public void qqIdentityRegistersANewAccount() {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        tap(ThirdBindActivityTest.unknownIdentityPopup(login, R.id.tv_qq).findViewById(R.id.bt_define));
        ThirdRegActivity reg = (ThirdRegActivity) AppDriver.follow(started(ThirdRegActivity.class));

        type(reg, R.id.et_phone, "13700000005");
        tap(reg.findViewById(R.id.tv_verify));
        // The code is read from the server's record for this phone, so it exists only after the
        // tv_verify tap above has asked for one.
        type(reg, R.id.et_verify, FruitServer.lastCode("13700000005"));
        type(reg, R.id.et_psw, "qq1234");
        // The confirmation differs by one character, which hits the mismatch branch first; the
        // assertions below show nothing is saved.
        type(reg, R.id.et_confirmPsw, "qq1235");
        tap(reg.findViewById(R.id.tv_reg));
        assertEquals("两次密码不同！", ShadowToast.getTextOfLatestToast());
        assertNull(UserConfig2.getLoginData());

        // Only the confirmation is corrected; the phone, code and password fields keep their
        // values, so the second tap resubmits the same code.
        type(reg, R.id.et_confirmPsw, "qq1234");
        tap(reg.findViewById(R.id.tv_reg));
        assertTrue(reg.isFinishing());
        assertEquals("13700000005", UserConfig2.getLoginData().getData().getUserInfo().getMob());
        // Type 1 with the id set in setUp, and the phone with password qq1234, must both now
        // answer 200.
        assertEquals(200, HttpManager.getService().thirdLogin("qq-openid-reg", 1).toBlocking().first().getCode());
        assertEquals(200, HttpManager.getService().login("13700000005", "qq1234", "0").toBlocking().first().getCode());
    }
}
