/*
 * Tests binding a third-party sign-in identity to an existing account on ThirdBindActivity. setUp
 * fixes the identity through the fruit.auth.uid and fruit.auth.name properties, and the bound
 * openId asserted below equals that uid. tearDown clears the properties and resets the server, so
 * the binding does not reach later tests. unknownIdentityPopup is the shared step from the login
 * screen to the popup shown for an identity the server does not know.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.course.model.bean.ThirdBindExtra;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdBindActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // The uid set here is the value that later appears as the openId in the bind screen's
        // extra.
        System.setProperty("fruit.auth.uid", "wx-openid-bind");
        System.setProperty("fruit.auth.name", "微信用户");
    }

    @After
    public void tearDown() {
        System.clearProperty("fruit.auth.uid");
        System.clearProperty("fruit.auth.name");
        AppDriver.freshServer();
    }

    /** From the login screen: a sign-in tap with an identity the server doesn't know shows the choice popup. */
    static View unknownIdentityPopup(LoginActivity login, int buttonId) {
        tap(login.findViewById(buttonId));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("您之前是否注册过账号？", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        return content;
    }

    @Test
    public void wechatIdentityIsBoundToAnAccountThenSignsIn() {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        // The popup's bt_cancel button leads to the bind screen.
        tap(unknownIdentityPopup(login, R.id.tv_weixin).findViewById(R.id.bt_cancel));
        ThirdBindActivity bind = (ThirdBindActivity) AppDriver.follow(started(ThirdBindActivity.class));
        ThirdBindExtra extra = (ThirdBindExtra) bind.getIntent().getSerializableExtra("ThirdBindExtra");
        assertEquals("wx-openid-bind", extra.getOpenId());
        // The identity started from the WeChat button is sent with type 0.
        assertEquals(0, (int) extra.getType());

        type(bind, R.id.et_phone, "13800000002");
        type(bind, R.id.et_psw, "abc123");
        tap(bind.findViewById(R.id.btn_confirm));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // Binding signs in the chosen account, pk 102.
        assertEquals(102L, UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());

        // Back on the login screen, the same identity now signs in at once.
        UserConfig2.setLoginData(null);
        tap(login.findViewById(R.id.tv_weixin));
        // The identity is now known, so it signs in without a popup and opens Home as pk 102.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        started(HomeActivity.class);
        assertEquals(102L, UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
    }

    @Test
    public void bindChecksAccountAndPassword() {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        tap(unknownIdentityPopup(login, R.id.tv_weixin).findViewById(R.id.bt_cancel));
        ThirdBindActivity bind = (ThirdBindActivity) AppDriver.follow(started(ThirdBindActivity.class));
        // A phone number one digit short is refused before the password is checked.
        type(bind, R.id.et_phone, "1380000000");
        type(bind, R.id.et_psw, "abc123");
        tap(bind.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的账号哦！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13800000002");
        // A password made only of spaces counts as empty.
        type(bind, R.id.et_psw, "   ");
        tap(bind.findViewById(R.id.btn_confirm));
        assertEquals("密码不能为空哦！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_psw, "abc124");
        tap(bind.findViewById(R.id.btn_confirm));
        // A wrong password gets past the client checks, and the server's refusal is shown; no
        // session is stored.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserConfig2.getLoginData());
    }
}
