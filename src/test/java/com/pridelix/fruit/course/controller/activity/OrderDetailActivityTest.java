/*
 * Tests the order detail screen for course and membership orders created through the payment info
 * API. The newest order is fetched straight from the order list API and opened through UIHelper.
 * The tests check the shown text, that tapping a row opens payment, and the validity text for each
 * membership period.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.course.model.bean.OrdBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    /**
     * Asks the order list for page 1 with one item, with the query URL-encoded, and uses that
     * single item as the order just created.
     */
    private static OrdBean newestOrder() {
        return HttpManager.getService().ordListSelf(EncodeUtils.URLEncoder(QueryManager.getInstance().addPage(1, 1).build()))
                .toBlocking().first().getData().getItems().get(0);
    }

    /**
     * The detail screen takes both the order key and a course key; membership orders pass 0 as the
     * course. The list is given a 480 by 1200 layout so its rows exist for clicking.
     */
    private static Activity detail(OrdBean order, long coursePk) {
        UIHelper.showOrderDetailActivity(AppDriver.launch(Activity.class), order.getOnlineOrdPk(), coursePk);
        Activity detail = AppDriver.follow(AppDriver.nextStarted());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1200);
        return detail;
    }

    private static String validity(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_validDate)).getText().toString();
    }

    @Test
    public void aCourseOrderShowsItsDetailsAndOpensPayment() {
        HttpManager.getService().getAppPayInfo3(1004).toBlocking().first();
        OrdBean order = newestOrder();
        Activity detail = detail(order, 1004);

        String text = AppDriver.allText(detail);
        assertTrue(text, text.contains("水果营养与搭配") && text.contains(order.getOnlineOrdPk()) && text.contains("￥49.00"));
        // A course order never expires, so its validity shows "永久".
        assertEquals("永久", validity(detail));

        ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent pay = AppDriver.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Long.parseLong(order.getOnlineOrdPk()), pay.getLongExtra("onlineOrderId", 0));
    }

    @Test
    public void membershipOrdersAreValidForTheirPeriod() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Arrays are paired by index: plan 1 lasts 1 month, plan 3 lasts 12 months, and plan 2 has
        // no period, so its validity text is expected to be empty.
        long[] vipIds = {1, 3, 2};
        int[] months = {1, 12, 0};
        for (int i = 0; i < vipIds.length; i++) {
            HttpManager.getService().getAppPayInfo2(vipIds[i]).toBlocking().first();
            OrdBean order = newestOrder();
            String expected = "";
            if (months[i] > 0) {
                Calendar to = Calendar.getInstance();
                // Expected validity is the order time plus the plan's months, at the same clock
                // time and in the same format; for example plan 3 adds 12 months to the order
                // time.
                to.setTime(format.parse(order.getOrdTm()));
                to.add(Calendar.MONTH, months[i]);
                expected = format.format(to.getTime());
            }
            // The course name is the failure message, so a mismatch shows which plan failed.
            assertEquals(order.getOnlineCourceNm(), expected, validity(detail(order, 0)));
        }
    }
}
