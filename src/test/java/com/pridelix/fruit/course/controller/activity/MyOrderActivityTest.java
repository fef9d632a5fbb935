/*
 * Tests the My Orders list against orders created directly through the payment info API. Rows are
 * expected to show their price and an unpaid marker, and to open payment with the order key and a
 * tag that differs by order type. A paid course order opens the course page instead. With no
 * orders an empty state shows. Paging loads 10 orders at a time, and an OrderRefreshEvent posted
 * on the default EventBus reloads the list from the first page.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.ApiService;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.controller.adapter.MyOrderAdapter;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Set after sign-in so every call runs as the signed-in user.
     */
    private ApiService api;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        api = HttpManager.getService();
    }

    /**
     * A blank Activity serves only as the caller for UIHelper, which starts the orders screen; the
     * started intent is then followed.
     */
    private static MyOrderActivity myOrders() {
        UIHelper.showMyOrderActivity(AppDriver.launch(Activity.class));
        return (MyOrderActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    /**
     * Forces a measure and a 480 by 4000 layout so the RecyclerView creates row views that
     * getChildAt can return.
     */
    private static RecyclerView list(Activity orders) {
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void ordersMadeEarlierShowUnpaidAndOpenPayment() {
        // Creates one course order for course 1004 and one membership order for plan 1, both left
        // unpaid.
        api.getAppPayInfo3(1004).toBlocking().first();
        api.getAppPayInfo2(1).toBlocking().first();
        AppDriver.grantPermissions();
        Activity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home4).performClick();
        AppDriver.run(500);
        home.findViewById(R.id.ll_myOrder).performClick();
        AppDriver.run(300);
        Activity orders = AppDriver.follow(AppDriver.nextStarted());

        String text = AppDriver.allText(orders);
        assertTrue(text, text.contains("月度会员\n30天\n￥30.00") && text.contains("水果营养与搭配\n黄营养师\n￥49.00"));
        // Counting with split: text with two "待支付" markers splits into 3 parts, so 3 - 1 = 2; the
        // -1 limit keeps a trailing empty part when the text ends with the marker.
        assertEquals(2, text.split("待支付", -1).length - 1);
        RecyclerView list = list(orders);
        MyOrderAdapter adapter = (MyOrderAdapter) list.getAdapter();
        // Expected pay_tag_02 value per row: 1 for the first row, 2 for the second.
        String[] tags = {"1", "2"};
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).performClick();
            Intent pay = AppDriver.nextStarted();
            assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals(Long.parseLong(adapter.getData().get(row).getOnlineOrdPk()), pay.getLongExtra("onlineOrderId", 0));
            assertEquals(tags[row], String.valueOf(pay.getIntExtra("pay_tag_02", 0)));
        }
    }

    @Test
    public void noOrdersShowTheEmptyState() {
        MyOrderActivity orders = myOrders();
        EmptyLayout empty = orders.findViewById(R.id.emptyLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(AppDriver.texts(orders).contains("暂无数据"));
        assertEquals(View.GONE, orders.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void moreOrdersLoadPageByPageAndOnRefreshEvent() {
        // Eleven orders fill one page of 10 and leave one for the second page.
        for (int i = 0; i < 11; i++) {
            api.getAppPayInfo2(1).toBlocking().first();
        }
        MyOrderActivity orders = myOrders();
        RecyclerView list = list(orders);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) orders.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        AppDriver.run(1000);
        assertEquals(11, list.getAdapter().getItemCount());

        // A new order only shows after the refresh event, since the list is not reloaded on its
        // own.
        api.getAppPayInfo3(1005).toBlocking().first();
        EventBus.getDefault().post(new OrderRefreshEvent());
        AppDriver.run(1000);
        assertTrue(AppDriver.allText(orders).contains("水果店选址与陈列"));
    }

    /**
     * Loads page two, refreshes through the event, then loads more again. The count must be back
     * to 11, so the refresh has to restart paging at page one instead of continuing past page two.
     */
    @Test
    public void loadMoreAfterTheRefreshEventBringsTheSecondPage() {
        for (int i = 0; i < 11; i++) {
            api.getAppPayInfo2(1).toBlocking().first();
        }
        MyOrderActivity orders = myOrders();
        SmartRefreshLayout refresh = orders.findViewById(R.id.swipeRefreshLayout);
        refresh.autoLoadMore();
        AppDriver.run(1000);
        EventBus.getDefault().post(new OrderRefreshEvent());
        AppDriver.run(1000);
        refresh.autoLoadMore();
        AppDriver.run(1000);
        assertEquals(11, list(orders).getAdapter().getItemCount());
    }

    @Test
    public void aPaidCourseOrderOpensTheCoursePage() {
        api.getAppPayInfo3(1004).toBlocking().first();
        MyOrderActivity orders = myOrders();
        RecyclerView list = list(orders);
        // Nothing here completes a payment, so the test marks the row it shows as paid.
        ((MyOrderAdapter) list.getAdapter()).getData().get(0).setStatCd("50010.150");
        // A course order with the paid status code opens the course rather than the payment
        // screen.
        list.getChildAt(0).performClick();

        assertEquals(VideoCourseActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The course page reads its course from CourseConf2, so the row must store 1004 before
        // starting it.
        assertEquals(1004, CourseConf2.getCourseId());
    }
}
