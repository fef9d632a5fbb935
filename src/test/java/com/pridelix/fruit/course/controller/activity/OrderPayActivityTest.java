/*
 * Robolectric tests that pay orders from the signed-in user's order list against a fresh test
 * server. They check the toast, whether the pay screen finishes, the server's order list and the
 * events recorded by Shown. Orders are created through the HTTP service before the UI is driven.
 * payFromMyOrders opens the list and taps a row, and pay taps the buy button and lets the looper
 * run. The outcome depends on whether ShadowPayTask is installed and, when it is, on the status it
 * is told to report.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.ShadowPayTask;
import com.pridelix.fruit.Shown;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.model.bean.OrdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    /**
     * Records posted events from setUp until tearDown stops it; tests read them back by event
     * class.
     */
    private Shown shown;

    @Before
    public void setUp() {
        // A fresh server per test keeps orders from earlier tests out of the list, so the row
        // indexes and the list size asserted below hold.
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        // Clears earlier toasts so Shown.toast() reads one raised by this test.
        Shown.forgetToasts();
        shown = Shown.events();
    }

    @After
    public void tearDown() {
        shown.stop();
    }

    /** My orders, then a tap on the order in the given row. */
    private static OrderPayActivity payFromMyOrders(int row) {
        // The bare Activity only serves as the context the helper starts the order list from.
        UIHelper.showMyOrderActivity(AppDriver.launch(Activity.class));
        Activity orders = AppDriver.follow(AppDriver.nextStarted());
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // RecyclerView creates its row views during layout, so getChildAt(row) needs this measure
        // and a 480 by 2000 layout first, tall enough for the rows used here.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(row).performClick();
        return (OrderPayActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    private static void pay(OrderPayActivity pay) {
        pay.findViewById(R.id.tv_buy).performClick();
        // Lets the looper run 1500 ms so the pay result and the calls that follow it complete
        // before the test asserts.
        AppDriver.run(1500);
    }

    private static List<OrdBean> orders() {
        // Reads page 1 (ten items) of the user's orders straight from the service, blocking, so
        // asserts see server state rather than what the screen shows.
        return HttpManager.getService().ordListSelf(EncodeUtils.URLEncoder(QueryManager.getInstance().addPage(1, 10).build()))
                .toBlocking().first().getData().getItems();
    }

    @Test
    public void payingAnUnpaidOrderAgainLeavesItUnpaid() {
        // Creates the one order the list will show at row 0.
        HttpManager.getService().getAppPayInfo3(1004).toBlocking().first();
        OrderPayActivity pay = payFromMyOrders(0);
        pay(pay);

        assertEquals("支付失败", Shown.toast());
        // A failed payment leaves the pay screen open.
        assertFalse(pay.isFinishing());
        List<OrdBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals("待支付", orders.get(0).getStatNm());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void aPaidOrderRefreshesTheListAndAVipOrderTheMembership() {
        // A static field, so it is set before the pay button is tapped; the shadowed pay task
        // reports this status.
        ShadowPayTask.status = "9000";
        HttpManager.getService().getAppPayInfo3(1004).toBlocking().first();
        // The order created second is expected at row 0 and is paid first as the VIP order; the
        // one from getAppPayInfo3 sits at row 1.
        HttpManager.getService().getAppPayInfo2(1).toBlocking().first();

        OrderPayActivity vip = payFromMyOrders(0);
        pay(vip);
        assertEquals("支付成功", Shown.toast());
        assertTrue(vip.isFinishing());
        assertEquals(1, shown.of(OrderRefreshEvent.class).size());
        // The VIP payment posts one PaySuccessEvent, and its isPay() is 2.
        assertEquals(2, shown.of(PaySuccessEvent.class).get(0).isPay());

        OrderPayActivity course = payFromMyOrders(1);
        pay(course);
        assertTrue(course.isFinishing());
        assertEquals(2, shown.of(OrderRefreshEvent.class).size());
        // Paying the course order adds a second refresh event but no further PaySuccessEvent, so
        // that count stays at 1.
        assertEquals(1, shown.of(PaySuccessEvent.class).size());
    }
}
