/*
 * Tests the company login screen, which is opened from the personal login screen. open reuses
 * LoginActivityTest.openFromMeTab, asks UIHelper to show the company screen and follows the intent
 * that call queued. One test signs in an employee and checks the stored session and the screens
 * that open next. The other checks that empty fields and a personal account are refused, with no
 * session stored and no screen started.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.corp.CorpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.started;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.tap;
import static com.pridelix.fruit.mine.controller.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyLoginActivityTest {

    /**
     * Returns the live CompanyLoginActivity; started fails the test if the UIHelper call queued no
     * intent for it.
     */
    private static CompanyLoginActivity open() {
        LoginActivity login = LoginActivityTest.openFromMeTab();
        UIHelper.showCompanyLoginActivity(login);
        return (CompanyLoginActivity) AppDriver.follow(started(CompanyLoginActivity.class));
    }

    @Test
    public void employeeSignsInToTheCompanyZone() {
        CompanyLoginActivity company = open();
        type(company, R.id.et_acount, "13900000002");
        type(company, R.id.et_psw, "123456");
        tap(company.findViewById(R.id.btn_login));
        // The welcome message is a custom toast view, so its text is read from tv_content rather
        // than through getTextOfLatestToast.
        TextView welcome = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("欢迎加入广西果业有限公司，您的身份是理货员，完成理货员课程学习，升级新身份！", welcome.getText().toString());
        assertTrue(company.isFinishing());
        // The stored session carries the employee's corp id 501 and is flagged as a company login.
        assertEquals(501L, UserConfig2.getLoginData().getData().getUserInfo().getCorpId());
        assertTrue(UserConfig2.getLoginTypeCom());
        assertEquals("13900000002", UserConfig2.getAccount().getUsername());

        // Following ComMineActivity lets it run, and it in turn starts CorpActivity; started fails
        // if either intent is missing.
        AppDriver.follow(started(ComMineActivity.class));
        started(CorpActivity.class);
    }

    @Test
    public void emptyFieldsAndPersonalAccountAreRefused() {
        CompanyLoginActivity company = open();
        tap(company.findViewById(R.id.btn_login));
        // An empty form is refused on the client before any call is made.
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(company, R.id.et_acount, "13800000001");
        type(company, R.id.et_psw, "123456");
        tap(company.findViewById(R.id.btn_login));
        // A personal account is refused here, so it must sign in on the personal login screen.
        assertEquals("请到个人账户页面登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserConfig2.getLoginData());
        // No session was stored and no screen was started by either refusal.
        assertNull(AppDriver.nextStarted());
    }
}
