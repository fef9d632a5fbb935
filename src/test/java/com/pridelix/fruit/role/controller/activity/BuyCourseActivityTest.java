/*
 * Exercises buying a course, from the course page through BuyCourseActivity, against a fresh
 * server while signed in as the seeded account. Course 1004 is a paid course. Course 1002 is free
 * for members and so first offers membership. The shown price depends on the stored membership
 * expiry. Alipay outcomes are driven through ShadowPayTask's status, and the WeChat path waits for
 * a WeixinCloseEvent. Shown records events from setUp until tearDown, and its toasts are cleared
 * per test, so Shown.toast() reflects only the current test. Orders are read back from the server
 * through the app's own HTTP service.
 */
package com.pridelix.fruit.role.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.ShadowPayTask;
import com.pridelix.fruit.Shown;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.activity.VippayActivity;
import com.pridelix.fruit.course.model.bean.OrdBean;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyCourseActivityTest {

    /**
     * Started in setUp and stopped in tearDown, which runs even when a test fails.
     */
    private Shown shown;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        Shown.forgetToasts();
        shown = Shown.events();
    }

    @After
    public void tearDown() {
        shown.stop();
    }

    /** The course page of a course, signed in, as the app opens it. */
    private static Activity coursePage(long coursePk) {
        // The course page gets no extras, so the course is chosen only by the id saved here; the
        // 1000 ms run lets the page load it.
        CourseConf2.saveCourse(coursePk, "");
        Activity page = AppDriver.launch(VideoCourseActivity2.class);
        AppDriver.run(1000);
        return page;
    }

    private static BuyCourseActivity tapBuy(Activity page) {
        page.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(300);
        // Follows the activity the buy tap started, after 300 ms for the tap to be handled.
        return (BuyCourseActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    private static List<OrdBean> orders() {
        // First page of up to 10 of the signed-in user's own orders, with the query URL-encoded as
        // the service expects.
        return HttpManager.getService().ordListSelf(EncodeUtils.URLEncoder(QueryManager.getInstance().addPage(1, 10).build()))
                .toBlocking().first().getData().getItems();
    }

    @Test
    public void buyingFromTheCoursePageLeavesAnUnpaidOrder() {
        Activity page = coursePage(1004);
        BuyCourseActivity buy = tapBuy(page);
        assertEquals("￥49.00", ((TextView) buy.findViewById(R.id.rb_allPrice)).getText().toString());

        buy.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);

        // Without the pay shadow the payment fails, but the order created before paying stays on
        // the server as unpaid. No BuyCourseEvent is posted and the buy screen stays open.
        assertEquals("支付失败", Shown.toast());
        assertFalse(buy.isFinishing());
        assertTrue(shown.of(BuyCourseEvent.class).isEmpty());
        List<OrdBean> orders = orders();
        assertEquals(1, orders.size());
        assertEquals(1004L, (long) orders.get(0).getOnlineCourcePk());
        assertEquals("待支付", orders.get(0).getStatNm());
    }

    @Test
    public void memberFreeCourseFirstOffersMembership() {
        Activity page = coursePage(1002);
        page.findViewById(R.id.tv_buy).performClick();
        // For a member-free course the buy tap shows a popup instead of starting the purchase.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("该课程会员免费观看，开通会员嘛？",
                ((TextView) pop.getContentView().findViewById(R.id.tv_content)).getText().toString());

        pop.getContentView().findViewById(R.id.bt_define).performClick();
        assertEquals(VippayActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Confirm leads to VippayActivity, and cancel falls back to buying. The member price
        // passed is 0 and the full price 99.
        pop.getContentView().findViewById(R.id.bt_cancel).performClick();
        Intent buy = AppDriver.nextStarted();
        assertEquals(BuyCourseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(0, buy.getDoubleExtra("m_member", -1), 0);
        assertEquals(99, buy.getDoubleExtra("f_member", -1), 0);
    }

    @Test
    public void priceFollowsTheStoredMembershipExpiry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCourseActivity.class)
                .putExtra("m_member", 29.0).putExtra("f_member", 49.0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // An expiry 30 days ahead gives the member price 29.00; one 2 days past gives the full
        // price 49.00. Each case rewrites vldToTm in the stored login data before launching a
        // fresh activity with the same intent.
        String[][] cases = {
                {format.format(new Date(System.currentTimeMillis() + 30 * day)), "￥29.00"},
                {format.format(new Date(System.currentTimeMillis() - 2 * day)), "￥49.00"},
        };
        for (String[] c : cases) {
            LoginJson login = UserConfig2.getLoginData();
            login.getData().getUserInfo().setVldToTm(c[0]);
            UserConfig2.setLoginData(login);
            BuyCourseActivity buy = AppDriver.launch(BuyCourseActivity.class, intent);
            // The expiry string is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], ((TextView) buy.findViewById(R.id.rb_allPrice)).getText().toString());
        }
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void alipayAnswersDecideTheOutcome() {
        Activity page = coursePage(1004);
        BuyCourseActivity buy = tapBuy(page);

        // Status 8000 gives the confirming toast: the page stays open, no event is posted, and the
        // order info sent to the pay task carries the course title as subject.
        ShadowPayTask.status = "8000";
        buy.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);
        assertEquals("支付结果确认中", Shown.toast());
        assertTrue(ShadowPayTask.orderInfo.contains("\"subject\":\"水果营养与搭配\""));
        assertFalse(buy.isFinishing());
        assertTrue(shown.of(BuyCourseEvent.class).isEmpty());

        ShadowPayTask.status = "9000";
        TextView title = page.findViewById(R.id.tv_title);
        // The title is cleared so the check below shows that a successful payment makes the course
        // page set it again.
        title.setText("");
        buy.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);
        assertEquals("支付成功", Shown.toast());
        // On 9000 exactly one BuyCourseEvent has getI() 1, and the buy screen finishes.
        assertEquals(1, shown.of(BuyCourseEvent.class).get(0).getI());
        assertTrue(buy.isFinishing());
        assertEquals("水果营养与搭配", title.getText().toString());
    }

    @Test
    public void weChatPaymentWaitsForWeChatToClose() {
        BuyCourseActivity buy = tapBuy(coursePage(1004));
        ((RadioButton) buy.findViewById(R.id.rb_weixin)).setChecked(true);
        buy.findViewById(R.id.tv_buy).performClick();
        AppDriver.run(1500);

        assertEquals(1, orders().size());
        assertFalse(buy.isFinishing());
        EventBus.getDefault().post(new WeixinCloseEvent());
        assertTrue(buy.isFinishing());
    }
}
