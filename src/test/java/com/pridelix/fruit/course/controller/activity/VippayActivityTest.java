/*
 * Robolectric tests of the VIP purchase screen, reached the way a user reaches it: from the home
 * screen's fourth tab and its open-VIP button. Each test starts with freshServer and a sign-in as
 * the same user. fromMeTab opens the screen, and rows lays out its list so the rows exist as child
 * views. orders reads the signed-in user's orders straight from the HTTP service to see what a
 * purchase left behind. The last test installs ShadowPayTask with a chosen status to drive the
 * success path, and checks the events recorded by shown.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.ShadowPayTask;
import com.pridelix.fruit.Shown;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.model.bean.OrdBean;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VippayActivityTest {

    /**
     * Created in setUp and stopped in tearDown; of(type) returns what it recorded of that type
     * during the current test.
     */
    private Shown shown;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        AppDriver.grantPermissions();
        // Clears toasts from earlier tests, so that Shown.toast() checks only what this test
        // shows.
        Shown.forgetToasts();
        shown = Shown.events();
    }

    @After
    public void tearDown() {
        shown.stop();
    }

    /** Home, the Me tab, its open-VIP button. */
    private static VippayActivity fromMeTab(Activity home) {
        // Each run lets the tab, and then the started screen, finish loading before the next step
        // reads from them. nextStarted gives the intent the button started, and follow builds that
        // screen from it.
        home.findViewById(R.id.home4).performClick();
        AppDriver.run(500);
        home.findViewById(R.id.tv_openvip).performClick();
        AppDriver.run(300);
        VippayActivity vip = (VippayActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        return vip;
    }

    private static RecyclerView rows(VippayActivity vip) {
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        // A RecyclerView creates row views only after measure and layout. The fixed 480 by 1200
        // bounds give room for the three rows the tests expect, so getChildAt(i) is the row at
        // position i.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1200);
        return list;
    }

    private static List<OrdBean> orders() {
        // Asks for page 1 with 10 items per page, URL-encoded, and blocks for the first response.
        // The list is therefore what the server holds at the moment of the call.
        return HttpManager.getService().ordListSelf(EncodeUtils.URLEncoder(QueryManager.getInstance().addPage(1, 10).build()))
                .toBlocking().first().getData().getItems();
    }

    @Test
    public void payingTheFirstDurationLeavesAnUnpaidOrder() {
        VippayActivity vip = fromMeTab(AppDriver.launch(HomeActivity.class));
        RecyclerView list = rows(vip);
        assertEquals(3, list.getChildCount());
        // The first duration row starts out checked and the others do not, so pressing buy without
        // tapping a row pays for the first one.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.rb_1)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.rb_1)).isChecked());

        // No ShadowPayTask is configured here, so the payment does not complete. The order is
        // still created and left awaiting payment, and the screen stays open.
        vip.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);

        assertEquals("支付失败", Shown.toast());
        assertFalse(vip.isFinishing());
        List<OrdBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals("月度会员", orders.get(0).getOnlineCourceNm());
        assertEquals("待支付", orders.get(0).getStatNm());
    }

    @Test
    public void aTappedRowIsTheOnePaidFor() {
        VippayActivity vip = fromMeTab(AppDriver.launch(HomeActivity.class));
        RecyclerView list = rows(vip);
        list.getChildAt(2).performClick();
        // Lays the list out again so the rows are bound to the new selection before their
        // checkboxes are read.
        rows(vip);
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.rb_1)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.rb_1)).isChecked());

        vip.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);
        // The server was fresh, so index 0 is the single order just placed, and it names the plan
        // of the third row.
        assertEquals("年度会员", orders().get(0).getOnlineCourceNm());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void paidMembershipIsAnnouncedAndTheMeTabAsksTheBackEnd() {
        // ShadowPayTask hands this status back to the screen, which then takes the success path
        // checked below.
        ShadowPayTask.status = "9000";
        Activity home = AppDriver.launch(HomeActivity.class);
        VippayActivity vip = fromMeTab(home);
        vip.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(2000);

        assertEquals("支付成功", Shown.toast());
        assertEquals(20, shown.of(PaySuccessEvent.class).get(0).isPay());
        assertEquals(1, shown.of(GotoMyCourse.class).size());
        assertEquals(5, shown.of(BuyCourseEvent.class).get(0).getI());
        assertTrue(vip.isFinishing());
        // The back end learnt of no completed payment, so the expiry it stores stays empty.
        assertNull(UserConfig2.getLoginData().getData().getUserInfo().getVldToTm());
        // With no expiry stored, the Me tab's name carries no VIP mark.
        assertFalse(((TextView) home.findViewById(R.id.tv_loginReg)).getText().toString().contains("VIP"));
    }
}
