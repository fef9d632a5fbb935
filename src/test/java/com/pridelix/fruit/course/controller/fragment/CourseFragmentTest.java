/*
 * Robolectric tests of the home screen's fourth tab, which shows the user's name, a VIP line, an
 * unread badge and a set of entries. Signed out, every view in TAPPABLE must lead to
 * LoginActivity. Signed in, each entry must start its own screen or web page. The VIP test writes
 * an expiry into the server's user records by reflection, signs in and opens the tab to read the
 * days left or the lapsed state. meTab drains the starts made while home opens, so tap sees only
 * the start its own click caused.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;
import com.pridelix.fruit.course.controller.activity.CourseActivity;
import com.pridelix.fruit.course.controller.activity.MyCollectActivity;
import com.pridelix.fruit.course.controller.activity.MyOrderActivity;
import com.pridelix.fruit.course.controller.activity.PersonalInfoActivity;
import com.pridelix.fruit.course.controller.activity.VippayActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.pridelix.fruit.mine.controller.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import server.FruitServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    /**
     * The signed-out test clicks each of these in turn and expects the login screen every time.
     */
    private static final int[] TAPPABLE = {R.id.circleImageView, R.id.tv_loginReg, R.id.iv_setting,
            R.id.tv_studingCourse, R.id.tv_finishedCourse, R.id.ll_myCollect, R.id.ll_myOrder, R.id.iv_message,
            R.id.ll_mymessage, R.id.ll_enprivilege, R.id.ll_vipprivilege, R.id.tv_openvip};

    @Before
    public void setUp() {
        // Unlike the other test classes, setUp calls server() rather than freshServer() and signs
        // no one in. Tests therefore begin signed out unless they sign in themselves.
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        AppDriver.run(100);
    }

    /** Home, then its fourth tab. */
    private static Activity meTab() {
        Activity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home4).performClick();
        AppDriver.run(1000);
        // Empties the queue of started intents; the loop ends when nextStarted returns null.
        while (AppDriver.nextStarted() != null) {
        }
        return home;
    }

    private static Intent tap(Activity home, int id) {
        home.findViewById(id).performClick();
        AppDriver.run(200);
        // Returns null when the click started nothing, and every caller dereferences the result,
        // so such a tap fails with a NullPointerException.
        return AppDriver.nextStarted();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String web(Intent intent) {
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Requires the start to be the web view screen, and returns the URL from the
        // DefaultWebViewModel stored under extra_model.
        return ((DefaultWebViewModel) intent.getSerializableExtra("extra_model")).getUrl();
    }

    /**
     * Sets a user's membership expiry on the back-end stand-in, as the payment provider's notice of a
     * paid VIP order would; no billing stand-in ever sends one.
     */
    @SuppressWarnings("unchecked")
    private static void memberUntil(long userPk, String vldToTm) throws Exception {
        // Reaches the private store field of the running server, then its users list, both by
        // reflection.
        Field storeField = FruitServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(AppDriver.server());
        Field usersField = store.getClass().getDeclaredField("users");
        usersField.setAccessible(true);
        // Holds the store's monitor while editing, so the change does not interleave with any code
        // that locks the same object.
        synchronized (store) {
            for (JsonObject u : (List<JsonObject>) usersField.get(store)) {
                // Every user record with this key gets the expiry. The VIP test passes 101 before
                // signing in, and its checks read that user's line.
                if (u.get("sysUserPk").getAsLong() == userPk) {
                    u.addProperty("vldToTm", vldToTm);
                }
            }
        }
    }

    @Test
    public void signedOutNameAsksToSignInAndEveryTapOpensLogin() {
        Activity home = meTab();
        assertEquals("登录/注册", text(home, R.id.tv_loginReg));
        // Signed out, the open-VIP button is hidden. It is still in TAPPABLE, and performClick on
        // it still leads to login.
        assertEquals(View.GONE, home.findViewById(R.id.tv_openvip).getVisibility());
        for (int id : TAPPABLE) {
            Intent next = tap(home, id);
            // The view's resource entry name is the assertion message, so a failure names the
            // entry that did not lead to login.
            assertEquals(home.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
                    next.getComponent().getClassName());
        }
    }

    @Test
    public void signedInShowsNameAndBadgeAndOpensEachEntry() {
        AppDriver.signIn("13800000001", "123456");
        Activity home = meTab();
        assertEquals("果果", text(home, R.id.tv_loginReg));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_openvip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.vipdate).getVisibility());
        int unread = HttpManager.getService().hasNewsOrNot().toBlocking().first().getData().getNum();
        assertTrue(unread > 0);
        // The badge is the second child of the message entry's parent, and it must show exactly
        // the count the service reports.
        View badge = ((ViewGroup) home.findViewById(R.id.ll_mymessage).getParent()).getChildAt(1);
        assertTrue(badge instanceof BadgeView);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), ((TextView) badge).getText().toString());

        assertEquals(PersonalInfoActivity.class.getName(), tap(home, R.id.circleImageView).getComponent().getClassName());
        assertEquals(PersonalInfoActivity.class.getName(), tap(home, R.id.tv_loginReg).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.iv_setting).getComponent().getClassName());
        Intent studying = tap(home, R.id.tv_studingCourse);
        assertEquals(CourseActivity.class.getName(), studying.getComponent().getClassName());
        // Both course entries open CourseActivity. The page flag is 1 for studying and 2 for
        // finished; 0 is only the default read when the extra is missing.
        assertEquals(1, studying.getIntExtra(CourseActivity.K_PAGE_FLAG, 0));
        assertEquals(2, tap(home, R.id.tv_finishedCourse).getIntExtra(CourseActivity.K_PAGE_FLAG, 0));
        assertEquals(MyCollectActivity.class.getName(), tap(home, R.id.ll_myCollect).getComponent().getClassName());
        assertEquals(MyOrderActivity.class.getName(), tap(home, R.id.ll_myOrder).getComponent().getClassName());
        assertEquals(ChatActivity2.class.getName(), tap(home, R.id.iv_message).getComponent().getClassName());
        assertEquals(VippayActivity.class.getName(), tap(home, R.id.tv_openvip).getComponent().getClassName());
        // These three entries open the web view screen, each with its own H5Url address.
        assertEquals(H5Url.MESSAGE, web(tap(home, R.id.ll_mymessage)));
        assertEquals(H5Url.ENTERPRISE_ZONE, web(tap(home, R.id.ll_enprivilege)));
        assertEquals(H5Url.VIP_ZONE, web(tap(home, R.id.ll_vipprivilege)));
    }

    @Test
    public void vipLineShowsDaysLeftOrExpiredFromPayCallback() throws Exception {
        // Starts from a fresh server and resets it again in finally, so the edited expiry reaches
        // no other test.
        AppDriver.freshServer();
        try {
            // Expiry day 10 days ahead: midnight of that day is 9.x days away, whole days 9.
            memberUntil(101, LocalDate.now().plusDays(10) + " 23:59:59");
            AppDriver.signIn("13800000001", "123456");
            Activity home = meTab();
            assertEquals("VIP会员剩余：9天", text(home, R.id.vipdate));
            assertEquals(View.VISIBLE, home.findViewById(R.id.vipdate).getVisibility());
            // While time remains, the name carries the VIP suffix.
            assertEquals("果果【VIP】", text(home, R.id.tv_loginReg));

            // The stored expiry is still set, so the tab asks payCallback again and reads the lapsed one.
            memberUntil(101, LocalDate.now().minusDays(3) + " 23:59:59");
            // meTab launches a new home screen rather than reusing the old one, so the tab loads
            // again.
            home = meTab();
            assertEquals("会员过期", text(home, R.id.vipdate));
            // Once lapsed, the suffix is dropped from the name.
            assertEquals("果果", text(home, R.id.tv_loginReg));
        } finally {
            AppDriver.freshServer();
        }
    }
}
