/*
 * Runs the home tab fragment through the app's real start. The splash is launched, the last intent
 * it started is followed into the host activity, and the HomeFragment2 is found by a depth-first
 * walk of the fragment managers. Tests then tap the popup ad, banner slides, the four grids, the
 * locked experience strip, the badge, and the chat and web entries. Each start is checked through
 * started(), which fails if nothing or the wrong screen was started. setUp calls freshServer and
 * grants permissions before each test; startHome signs in first, launchHome does not.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.controller.activity.ActivityDetailActivity;
import com.pridelix.fruit.home.controller.activity.AdvertDetailActivity;
import com.pridelix.fruit.home.controller.activity.InfoDetailActivity;
import com.pridelix.fruit.home.controller.activity.SplashActivity;
import com.pridelix.fruit.home.model.beanjson.HomeJson;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.grantPermissions();
    }

    /** The app's start, signed in: the splash opens home after its countdown. */
    static HomeFragment2 startHome() {
        AppDriver.signIn("13800000001", "123456");
        return launchHome();
    }

    /** The splash opens home after its countdown. */
    private static HomeFragment2 launchHome() {
        // The returned splash is not kept; only what its countdown starts matters.
        AppDriver.launch(SplashActivity.class);
        // 2500 ms covers the splash's countdown with room to spare.
        AppDriver.run(2500);
        Intent home = null;
        // Keeps only the last started intent, which is the home start. Draining the queue also
        // means later started() calls see only the starts made by taps.
        for (Intent next = AppDriver.nextStarted(); next != null; next = AppDriver.nextStarted()) {
            home = next;
        }
        assertNotNull(home);
        FragmentActivity activity = (FragmentActivity) AppDriver.follow(home);
        AppDriver.run(1500);
        // The fragment is searched for rather than assumed, since it may sit under a container
        // fragment's child manager.
        HomeFragment2 fragment = find(activity.getSupportFragmentManager());
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * Depth-first: each fragment is checked, then its child manager is searched before the next
     * sibling; null means no HomeFragment2 at any depth.
     */
    private static HomeFragment2 find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof HomeFragment2) {
                return (HomeFragment2) f;
            }
            HomeFragment2 inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Reads the next started intent and asserts its target class, with a message naming the
     * expected class when nothing started.
     */
    private static Intent started(String cls) {
        Intent next = AppDriver.nextStarted();
        assertNotNull("nothing started, expected " + cls, next);
        assertEquals(cls, next.getComponent().getClassName());
        return next;
    }

    /** A tap; ButterKnife's click listeners take one tap per main-looper turn. */
    private static void tap(View view) {
        view.performClick();
        AppDriver.run(100);
    }

    private static void tapItem(GridView grid, int position) {
        // performItemClick needs a row view, so the adapter builds a fresh one with no parent; the
        // position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppDriver.run(200);
    }

    @Test
    public void popupAdOpensItsTarget() {
        startHome();
        // After startup the latest dialog is the popup ad, an AlertDialog already showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        AlertDialog alert = (AlertDialog) dialog;
        assertEquals("查看详情", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(200);
        Intent next = started(AdvertDetailActivity.class.getName());
        // The detail screen receives the ad's fields as separate extras: content, linked course,
        // type and ad pk.
        assertEquals("弹窗：开通VIP会员", next.getStringExtra(AdvertDetailActivity.CONTENT));
        assertEquals(1002L, next.getLongExtra(AdvertDetailActivity.ONLINECOURSEPK, 0));
        assertEquals("课程", next.getStringExtra(AdvertDetailActivity.TYPE));
        assertEquals(5006L, next.getLongExtra(AdvertDetailActivity.ADPK, 0));
    }

    @Test
    public void bannerTapOpensAdvertDetail() {
        HomeFragment2 home = startHome();
        // slide ads by seq: 5004 (activity 4001), 5003 (course 1001), 5005 (news 3003), 5011 (book)
        ViewPager pager = (ViewPager) home.topBanner.getChildAt(0);
        // Four slides, one per ad in the order listed above.
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps without animation to slide 1, ad 5003, the course 1001 slide.
        pager.setCurrentItem(1, false);
        AppDriver.run(100);
        View page = null;
        // ViewPager children are not kept in page order; the shown page is the child whose left
        // edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        page.performClick();
        AppDriver.run(200);
        Intent next = started(AdvertDetailActivity.class.getName());
        assertEquals("轮播：苹果品种识别", next.getStringExtra(AdvertDetailActivity.CONTENT));
        assertEquals("课程", next.getStringExtra(AdvertDetailActivity.TYPE));
        assertEquals(1001L, next.getLongExtra(AdvertDetailActivity.ONLINECOURSEPK, 0));
        assertEquals(5003L, next.getLongExtra(AdvertDetailActivity.ADPK, 0));
    }

    @Test
    public void listsOpenTheirScreens() {
        HomeFragment2 home = startHome();
        // Each of the four grids holds four items.
        assertEquals(4, home.gridViewManagement.getAdapter().getCount());
        assertEquals(4, home.gridViewKnowledge.getAdapter().getCount());
        assertEquals(4, home.gridViewNews.getAdapter().getCount());
        assertEquals(4, home.gridViewActivity.getAdapter().getCount());

        tapItem(home.gridViewManagement, 0);
        started(VideoCourseActivity2.class.getName());
        // The course id the tap stored in CourseConf2 must equal the tapped item's course pk.
        assertEquals(((HomeJson.DataBean.ManagementBean)
                home.gridViewManagement.getAdapter().getItem(0)).getOnlineCourseVo().getOnlineCoursePk(), CourseConf2.getCourseId());

        tapItem(home.gridViewKnowledge, 1);
        started(VideoCourseActivity2.class.getName());
        assertEquals(((HomeJson.DataBean.KnowledgeBean)
                home.gridViewKnowledge.getAdapter().getItem(1)).getOnlineCourseVo().getOnlineCoursePk(), CourseConf2.getCourseId());

        tapItem(home.gridViewNews, 0);
        Intent news = started(InfoDetailActivity.class.getName());
        // The news extra is JSON, so finding the sysNewsPk key shows the item itself was passed.
        assertTrue(news.getStringExtra(InfoDetailActivity.EXTRA_NAME_NEWS).contains("sysNewsPk"));

        tapItem(home.gridViewActivity, 0);
        started(ActivityDetailActivity.class.getName());
    }

    @Test
    public void lockedExperienceSharesToUnlock() {
        HomeFragment2 home = startHome();
        RecyclerView strip = home.rvXianshi;
        // Two experience courses; the first starts locked.
        assertEquals(2, strip.getAdapter().getItemCount());
        View card = strip.getLayoutManager().findViewByPosition(0);
        assertNotNull(card);

        // While locked, a tap on the card shows a toast and starts nothing.
        card.performClick();
        AppDriver.run(200);
        assertEquals("分享以后才可以观看", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());

        // The lock label opens a share board. Picking item 1 and waiting 1000 ms leaves the lock
        // label invisible, and a tap on the card then opens the course page.
        card.findViewById(R.id.tv_lock).performClick();
        AppDriver.run(200);
        android.app.AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        shadowOf(board).clickOnItem(1);
        AppDriver.run(1000);

        // The card is looked up again because the strip rebinds its rows after the unlock.
        card = strip.getLayoutManager().findViewByPosition(0);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_lock).getVisibility());
        card.performClick();
        AppDriver.run(200);
        started(VideoCourseActivity2.class.getName());
    }

    @Test
    public void badgeChatAndWebEntries() throws Exception {
        HomeFragment2 home = startHome();
        // The badge starts at 3 unread messages.
        assertEquals("3", home.badgeView.getText().toString());
        assertEquals(View.VISIBLE, home.badgeView.getVisibility());

        // the message page, opened with the user's token, marks the messages read
        String token = UserConfig2.getLoginData().getData().getToken();
        try (InputStream in = new URL(H5Url.MESSAGE + "?token=" + token).openStream()) {
            // The page is read to its end so the request has completed before the refresh.
            while (in.read() >= 0) {
                // read the page
            }
        }
        // autoRefresh reloads the home data, after which the badge is hidden.
        home.swipeRefreshLayout.autoRefresh();
        AppDriver.run(1000);
        assertEquals(View.GONE, home.badgeView.getVisibility());

        tap(home.ivLeft2);
        // Web entries open MyWebViewActivity with a DefaultWebViewModel under extra_model; its URL
        // shows which entry was tapped.
        assertEquals(H5Url.MESSAGE, ((DefaultWebViewModel) started(MyWebViewActivity.class.getName())
                .getSerializableExtra("extra_model")).getUrl());
        tap(home.ivRight2);
        started(ChatActivity2.class.getName());
        tap(home.rbJiangshihezuo);
        assertEquals(H5Url.LECTURER, ((DefaultWebViewModel) started(MyWebViewActivity.class.getName())
                .getSerializableExtra("extra_model")).getUrl());
        tap(home.rbViptequan);
        assertEquals(H5Url.VIP_ZONE, ((DefaultWebViewModel) started(MyWebViewActivity.class.getName())
                .getSerializableExtra("extra_model")).getUrl());
        tap(home.rbQiyetequan);
        assertEquals(H5Url.ENTERPRISE_ZONE, ((DefaultWebViewModel) started(MyWebViewActivity.class.getName())
                .getSerializableExtra("extra_model")).getUrl());
    }

    @Test
    public void signedOutTapsOpenTheLoginScreen() {
        // launchHome skips sign-in, so every tap below ends at the login screen instead of its
        // target.
        HomeFragment2 home = launchHome();
        ViewPager pager = (ViewPager) home.topBanner.getChildAt(0);
        pager.getChildAt(0).performClick();
        AppDriver.run(200);
        started(LoginActivity.class.getName());
        tapItem(home.gridViewManagement, 0);
        started(LoginActivity.class.getName());
        tapItem(home.gridViewNews, 0);
        started(LoginActivity.class.getName());
        tap(home.ivLeft2);
        started(LoginActivity.class.getName());
        Dialog popup = ShadowDialog.getLatestDialog();
        ((AlertDialog) popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(200);
        started(LoginActivity.class.getName());
    }

    @Test
    public void reloadsEveryMinute() {
        HomeFragment2 home = startHome();
        long user = UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
        // a share from elsewhere (another screen or device) unlocks the first experience course
        HttpManager.getService().getShasBack(1009L, user).toBlocking().first();
        AppDriver.run(500);
        // The strip has not reloaded yet, so the lock still shows.
        assertEquals(View.VISIBLE, home.rvXianshi.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_lock).getVisibility());
        // Advancing the main looper by 60 seconds fires the timed reload; after it the first card
        // shows as unlocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppDriver.run(1000);
        assertEquals(View.INVISIBLE, home.rvXianshi.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_lock).getVisibility());
    }
}
