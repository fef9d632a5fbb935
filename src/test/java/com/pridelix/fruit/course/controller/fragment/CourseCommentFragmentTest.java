/*
 * Robolectric tests of the comments page inside the video course screen: listing comments, their
 * replies, submitting a comment, and the failure messages. commentsOf opens course 1001 through
 * VideoCourseActivity2Test and moves the pager to its comments page. The list is then looked up
 * under the pager by the adapter class name in ADAPTER. submit opens the comment popup, types the
 * text and presses submit. The outcome shows in the latest popup window or, with no network, in a
 * dialog.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentFragmentTest {

    /**
     * Given to VideoCourseActivity2Test.find to pick out the comments list among the pager's
     * pages.
     */
    private static final String ADAPTER = "com.pridelix.fruit.course.controller.adapter.EvaluateAdapter2";

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void commentsListRepliesAndANewCommentAwaitsReview() {
        VideoCourseActivity2 page = commentsOf(1001L);
        RecyclerView list = VideoCourseActivity2Test.find(page.findViewById(R.id.viewPager), ADAPTER);
        assertEquals(2, list.getAdapter().getItemCount());
        // Scrolling and then running binds the second row. Without this, findViewByPosition
        // returns null for a position that has no view.
        list.scrollToPosition(1);
        AppDriver.run(100);
        View older = list.getLayoutManager().findViewByPosition(1);
        assertEquals("讲得很细，终于分清了嘎啦和红富士。", text(older, R.id.tv_comment));

        older.findViewById(R.id.tv_reply).performClick();
        AppDriver.run(500);
        // The reply button opens a popup whose rv_back list holds that comment's replies.
        RecyclerView replies = latestPopup().getContentView().findViewById(R.id.rv_back);
        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals("谢谢支持，后续会更新更多品种。", text(replies.getChildAt(0), R.id.tv_content));

        submit(page, "讲得清楚，收获很大");
        assertEquals("评价成功，待审核", text(latestPopup().getContentView(), R.id.tv_content));
        // Read straight from the service: the new comment is stored, which makes three with the
        // two listed before.
        assertEquals(3, HttpManager.getService().evalList2(1001L, 1, 10, "60000.160").toBlocking().first().getData().getItems().size());

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // autoRefresh returns whether it started. After the run, a refresh reloads all three
        // comments, and loading more adds none, so the count stays at three.
        assertTrue(refresh.autoRefresh());
        AppDriver.run(500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        AppDriver.run(500);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aCommentThatCannotBeSentAsksToCommentAgain() {
        VideoCourseActivity2 page = commentsOf(1001L);
        // An empty comment gets the failure text in the popup rather than the review notice.
        submit(page, "");
        assertEquals("评价失败，请重新评价", text(latestPopup().getContentView(), R.id.tv_content));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same failure text appears as the message of a dialog instead
        // of in the popup.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(page, "讲得清楚");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("评价失败，请重新评价", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static VideoCourseActivity2 commentsOf(long coursePk) {
        AppDriver.grantPermissions();
        // get() takes the built screen. Pager index 2 is the comments page, and the run lets it
        // load.
        VideoCourseActivity2 page = VideoCourseActivity2Test.open(coursePk).get();
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppDriver.run(300);
        return page;
    }

    private static void submit(VideoCourseActivity2 page, String comment) {
        page.findViewById(R.id.subcom).performClick();
        View pop = latestPopup().getContentView();
        ((EditText) pop.findViewById(R.id.et_content)).setText(comment);
        pop.findViewById(R.id.tv_submit).performClick();
        // Gives the submit request time to answer before callers read the popup.
        AppDriver.run(500);
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps the PopupWindow shown last, so each call sees the most recently opened
        // popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
