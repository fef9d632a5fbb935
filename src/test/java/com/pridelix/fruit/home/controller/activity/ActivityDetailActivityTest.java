/*
 * Robolectric test of an event's detail screen, opened from the recent activities list. It checks
 * the HTML body, the sign-up button, collecting and uncollecting, the share choices and the
 * sign-up start. Collect state is read from the resource id the title-bar icon's drawable was
 * created from. A second open of the same event shows whether the collection was stored, not only
 * drawn.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opened from the recent activities list, as the app does. */
    private static ActivityDetailActivity open(long actPk) {
        // Going through RecentActivityActivityTest gives the detail screen the intent that tapping
        // the list produces.
        RecentActivityActivity list = RecentActivityActivityTest.open();
        ActivityDetailActivity detail = (ActivityDetailActivity) AppDriver.follow(RecentActivityActivityTest.tapActivity(list, actPk));
        AppDriver.run(500);
        return detail;
    }

    private static int collectIcon(ActivityDetailActivity detail) {
        ImageView icon = (ImageView) detail.findViewById(R.id.core_title_right_left_img);
        // Robolectric records which resource a drawable was loaded from, so the icon's state reads
        // as R.drawable.shoucang or R.drawable.yishoucang.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheActivityCollectsAndShares() {
        ActivityDetailActivity detail = open(4001);
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The HTML is the assertion message, so a failure shows what was loaded.
        assertTrue(html, html.length() > 0);
        assertEquals("立即报名", ((TextView) detail.findViewById(R.id.tv_bottom)).getText().toString());
        assertEquals(R.drawable.shoucang, collectIcon(detail));

        detail.findViewById(R.id.core_title_right_left_img).performClick();
        AppDriver.run(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.yishoucang, collectIcon(detail));

        // opened again, the screen shows the stored collection
        ActivityDetailActivity again = open(4001);
        assertEquals(R.drawable.yishoucang, collectIcon(again));
        again.findViewById(R.id.core_title_right_left_img).performClick();
        AppDriver.run(500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shoucang, collectIcon(again));

        // The share button opens a list dialog of three choices, and clicking item 1 must not
        // throw.
        again.findViewById(R.id.core_title_right_img).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        assertEquals(3, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(1);

        // The bottom button leads on to the sign-up screen.
        again.findViewById(R.id.tv_bottom).performClick();
        assertEquals(ApplyJoinActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
