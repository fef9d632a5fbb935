/*
 * Robolectric tests of the WeChat pay entry. Each test hands WXPayEntryActivity a PayResp with a
 * chosen errCode and extData, built and sent by weChatAnswers the way the WeChat app would. It
 * then checks the toast shown, the event types recorded by shown, and whether the entry and
 * purchase screens finish. setUp signs in, drops earlier toasts and starts a fresh recorder before
 * every test, and tearDown stops it. posted() drains the recorder, so several answers within one
 * test can be checked one at a time.
 */
package com.pridelix.fruit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.Shown;
import com.pridelix.fruit.common.util.BuyCourseEvent;
import com.pridelix.fruit.course.GotoMyCourse;
import com.pridelix.fruit.course.OrderRefreshEvent;
import com.pridelix.fruit.course.PaySuccessEvent;
import com.pridelix.fruit.course.WeixinCloseEvent;
import com.pridelix.fruit.role.controller.activity.BuyCourseActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Recorder made anew in setUp for each test; tests read its events list directly or through
     * of(type).
     */
    private Shown shown;

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
        // Clears toasts left by earlier tests, so Shown.toast() in a test reflects only that
        // test's answers.
        Shown.forgetToasts();
        shown = Shown.events();
    }

    @After
    public void tearDown() {
        shown.stop();
    }

    /** WeChat's part: hands the app's pay entry a pay response, the way the WeChat app sends it. */
    private static Activity weChatAnswers(Activity from, int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        resp.prepayId = "wx0001";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        // Targeting WXPayEntryActivity in the sender's own package is what makes the send open the
        // pay entry rather than any other screen.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(from, args);
        // The entry is taken from the next started activity, and the driver is run for 200 before
        // returning, so the caller's assertions see what the entry did with the answer.
        Activity entry = AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(200);
        return entry;
    }

    /**
     * Maps the recorded events to their classes in posting order, then clears the list, so each
     * call returns only the events since the previous call; extDataNamesWhatWasPaid relies on this
     * to separate its three answers.
     */
    private List<Class<?>> posted() {
        List<Class<?>> out = new ArrayList<>();
        for (Object e : shown.events) {
            out.add(e.getClass());
        }
        shown.events.clear();
        return out;
    }

    @Test
    public void aPaidCourseClosesThePurchaseScreen() {
        // The purchase screen is launched first so the test can observe that a successful course
        // payment finishes it as well as the entry.
        Activity buy = AppDriver.launch(BuyCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BuyCourseActivity.class).putExtra("m_member", 29.0).putExtra("f_member", 49.0));
        Activity entry = weChatAnswers(buy, 0, "course_pay");

        // errCode 0 with extData "course_pay" gives the toast "支付成功" (payment succeeded), a
        // BuyCourseEvent whose getI() is 1, and exactly one WeixinCloseEvent.
        assertEquals("支付成功", Shown.toast());
        assertEquals(1, shown.of(BuyCourseEvent.class).get(0).getI());
        assertEquals(1, shown.of(WeixinCloseEvent.class).size());
        assertTrue(buy.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anUnpaidAnswerIsToldByItsCode() {
        Activity host = AppDriver.launch(Activity.class);
        String[] toasts = {"支付失败", "取消支付", "异常行为"};
        // codes[i] pairs with toasts[i]: -1 gives "支付失败" (payment failed), -2 gives "取消支付"
        // (payment cancelled), -3 gives "异常行为".
        int[] codes = {-1, -2, -3};
        for (int i = 0; i < codes.length; i++) {
            Activity entry = weChatAnswers(host, codes[i], "course_pay");
            assertEquals(toasts[i], Shown.toast());
            assertTrue(entry.isFinishing());
        }
        // No error code posts any event, whatever the extData.
        assertTrue(shown.events.isEmpty());
    }

    @Test
    public void extDataNamesWhatWasPaid() {
        Activity host = AppDriver.launch(Activity.class);
        weChatAnswers(host, 0, "vip_pay");
        // Lists are compared in order, so both which events each extData posts and their posting
        // order are checked.
        assertEquals(Arrays.<Class<?>>asList(BuyCourseEvent.class, GotoMyCourse.class, PaySuccessEvent.class, WeixinCloseEvent.class),
                posted());
        weChatAnswers(host, 0, "order_vip_pay");
        assertEquals(Arrays.<Class<?>>asList(PaySuccessEvent.class, OrderRefreshEvent.class, WeixinCloseEvent.class), posted());
        weChatAnswers(host, 0, "order_course_pay");
        assertEquals(Arrays.<Class<?>>asList(OrderRefreshEvent.class, WeixinCloseEvent.class), posted());
    }
}
