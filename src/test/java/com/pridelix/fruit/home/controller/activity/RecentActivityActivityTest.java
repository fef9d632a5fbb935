/*
 * Checks the recent-activities list as a signed-in user. open() starts the page through UIHelper
 * from a throwaway host activity and follows the captured intent. tapActivity finds a row by its
 * pk in the adapter data, scrolls it into view and clicks it. Tests read the ExtraAct JSON carried
 * by the detail intent and follow it for an ended activity. They also stop the server to get the
 * empty layout, then restart it and retry by tapping that layout. setUp signs in before each test,
 * so every open() runs with a logged-in user.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.home.controller.adapter.ComActivityAdapter;
import com.pridelix.fruit.home.model.bean.ActBean;
import com.pridelix.fruit.home.model.extra.ExtraAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opened as the home tab's 近期活动 entry does. */
    static RecentActivityActivity open() {
        // A bare Activity built and set up by Robolectric serves only as the context that starts
        // the page.
        UIHelper.showRecentActivityActivity(Robolectric.buildActivity(Activity.class).setup().get());
        RecentActivityActivity activity = (RecentActivityActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        return activity;
    }

    /** Taps the list row of the activity with this pk; answers the detail intent it starts. */
    static Intent tapActivity(RecentActivityActivity activity, long actPk) {
        // Searching the adapter's data rather than the child views finds rows not yet laid out;
        // the matching index is then the adapter position.
        List<ActBean> items = ((ComActivityAdapter) activity.recyclerView.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOnlineActPk() == actPk) {
                // findViewByPosition returns null for a position with no bound view, so the row is
                // scrolled to and the layout given a turn before the click.
                activity.recyclerView.scrollToPosition(i);
                AppDriver.run(100);
                activity.recyclerView.getLayoutManager().findViewByPosition(i).performClick();
                return AppDriver.nextStarted();
            }
        }
        // Failing here keeps callers from ever getting a null intent for an unknown pk.
        throw new AssertionError("no activity " + actPk);
    }

    @Test
    public void listsRecentActivitiesAndOpensTheDetail() {
        RecentActivityActivity activity = open();
        List<ActBean> items = ((ComActivityAdapter) activity.recyclerView.getAdapter()).getData();
        assertEquals(4, items.size());
        assertEquals("烟台苹果产地游学", items.get(0).getNm());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // a single page: load-more finds an empty page 2 and stops
        assertTrue(activity.swipeRefreshLayout.autoLoadMore());
        AppDriver.run(500);
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertFalse(activity.swipeRefreshLayout.autoLoadMore());

        // 4001 is the first row checked for its detail extras; its name and state come from the
        // list data.
        Intent open = tapActivity(activity, 4001);
        assertEquals(ActivityDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail intent carries the activity as JSON under EXTRA_NAME_ACT; decoding it into
        // ExtraAct shows the pk, name and state the row passed on.
        ExtraAct extra = JsonUtil.fromJson(open.getStringExtra(ActivityDetailActivity.EXTRA_NAME_ACT), ExtraAct.class);
        assertEquals(4001L, extra.getOnlineActPk());
        assertEquals("春季果品订货会", extra.getNm());
        assertEquals(0, extra.getActState());
    }

    @Test
    public void endedActivityIsMarkedFinished() {
        RecentActivityActivity activity = open();
        Intent open = tapActivity(activity, 4004);
        // the row's button is grayed as finished
        assertTrue(AppDriver.texts(activity).contains("已结束"));
        ExtraAct extra = JsonUtil.fromJson(open.getStringExtra(ActivityDetailActivity.EXTRA_NAME_ACT), ExtraAct.class);
        // The ended row 4004 passes actState 1, against 0 for the running 4001 in the test above.
        assertEquals(1, extra.getActState());

        // Following the intent opens the detail page with the same JSON, so its bottom label
        // reflects the ended state.
        ActivityDetailActivity detail = (ActivityDetailActivity) AppDriver.follow(open);
        assertEquals("活动已结束", ((TextView) detail.findViewById(R.id.tv_bottom)).getText().toString());
        // the bottom button does nothing; the call button opens the sign-up
        detail.findViewById(R.id.tv_bottom).performClick();
        assertEquals(null, AppDriver.nextStarted());
        detail.findViewById(R.id.tv_call).performClick();
        assertEquals(ApplyJoinActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void retryAfterAFailedLoadShowsTheList() {
        // Stopping the server makes the first load fail, so the page shows its empty layout. The
        // finally block restarts the server even when the check fails, so the retry below and
        // later tests have one.
        AppDriver.server().stop();
        RecentActivityActivity activity;
        try {
            activity = open();
            assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        } finally {
            AppDriver.freshServer();
        }
        // The empty layout doubles as a retry control: its click reloads against the fresh server,
        // and after 500 ms the four rows are back and the layout is hidden.
        activity.emptyLayout.performClick();
        AppDriver.run(500);
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }
}
