/*
 * Tests the event sign-up form by reaching it the way the app does: a fresh server and a signed-in
 * user, then the recent list, the event's detail screen, and its bottom button or call button. The
 * apply helper fills in phone and name, taps confirm, runs the looper and returns the latest
 * toast. A null result means no toast was shown and the form was accepted. The tests check the
 * success popup and its timed close, the refusal of a second sign-up, the required fields and the
 * phone pattern.
 */
package com.pridelix.fruit.home.controller.activity;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyJoinActivityTest {

    @Before
    public void setUp() {
        // A fresh server for each test keeps sign-ups stored by an earlier test from being refused
        // here as repeats.
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opened from the activity's detail screen ("立即报名"), as the app does. */
    private static ApplyJoinActivity open(long actPk) {
        // Going through the list and detail screens means the form opens from the intent the
        // detail screen builds for event actPk. nextStarted then yields the form's intent.
        RecentActivityActivity list = RecentActivityActivityTest.open();
        ActivityDetailActivity detail = (ActivityDetailActivity) AppDriver.follow(RecentActivityActivityTest.tapActivity(list, actPk));
        detail.findViewById(R.id.tv_bottom).performClick();
        return (ApplyJoinActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Fills the form and taps 立即报名; answers the toast shown, if any. */
    private static String apply(ApplyJoinActivity activity, String phone, String name) {
        // The reset keeps a toast left over from an earlier call from being returned as this
        // call's answer.
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.tv_confirm).performClick();
        // 500 ms of looper time lets the submit reply arrive before the toast is read.
        AppDriver.run(500);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appliesOnceAndRefusesARepeat() {
        ApplyJoinActivity activity = open(4001);
        assertNull(apply(activity, "13912345678", "李果农"));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // The second child of the popup's content view holds its message text.
        assertEquals("报名成功", ((TextView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(1)).getText().toString());
        // 2500 ms of looper time is enough for the popup to close without being touched.
        AppDriver.run(2500);
        assertFalse(popup.isShowing());

        // The same phone and name on the same event is refused once the first sign-up is stored.
        assertEquals("请勿重复报名", apply(activity, "13912345678", "李果农"));
    }

    @Test
    public void endedActivityTakesApplicationsFromTheCallButton() {
        RecentActivityActivity list = RecentActivityActivityTest.open();
        ActivityDetailActivity detail = (ActivityDetailActivity) AppDriver.follow(RecentActivityActivityTest.tapActivity(list, 4004));
        // For event 4004, the detail screen's call button starts the form.
        detail.findViewById(R.id.tv_call).performClick();
        ApplyJoinActivity activity = (ApplyJoinActivity) AppDriver.follow(AppDriver.nextStarted());
        assertNull(apply(activity, "13912345678", "李果农"));
        assertTrue(latestPopup().isShowing());
        // it was stored
        assertEquals("请勿重复报名", apply(activity, "13912345678", "李果农"));
    }

    @Test
    public void nameAndPhoneAreRequired() {
        ApplyJoinActivity activity = open(4002);
        assertEquals("联系电话,姓名必填！", apply(activity, "", ""));
        assertEquals("联系电话,姓名必填！", apply(activity, "13912345678", ""));
        assertEquals("联系电话,姓名必填！", apply(activity, "", "李果农"));
        // No popup exists at all, because none of the three refused submits got past the check.
        assertNull(latestPopup());
    }

    @Test
    public void elevenDigitPhoneMustMatchThePattern() {
        ApplyJoinActivity activity = open(4002);
        // 128 is outside the pattern
        assertEquals("请输入正确的手机号", apply(activity, "12812345678", "李果农"));
        assertNull(latestPopup());
        // a number the pattern takes goes through, 182 as well
        assertNull(apply(activity, "18212345678", "李果农"));
        assertTrue(latestPopup().isShowing());
    }
}
