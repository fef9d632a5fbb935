/*
 * Robolectric tests of the video course page: its detail, catalog and comments tabs, collect and
 * share, which prices and buy button show for each kind of course and user, and which lessons may
 * play. Playback is driven by hand: prepared() fires the texture and prepared callbacks, and
 * play() calls the player's progress callback with a chosen position and returns the toast it
 * caused. host() sets up the media player's reported length and a WiFi network, and setUp calls it
 * before each test. The helpers are public and static, so they can be called from outside this
 * class.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.home.controller.activity.FruitKnowActivity;
import com.pridelix.fruit.home.view.CustomVideoPlayer;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseActivity2Test {

    /** Length the host's media player reports for every lesson file. */
    public static final int DURATION = 600000;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.grantPermissions();
        host();
    }

    /** The host's part for the player: media files of a known length that prepare only when told, on WiFi. */
    public static void host() {
        // The second argument, -1, is the preparation delay, which is why prepared() must call
        // onPrepared itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, -1));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected WiFi network; without one the page would see a different network
        // state than these tests expect.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void coursePageShowsDetailCatalogCommentsCollectAndShare() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        FruitKnowActivity list = AppDriver.launch(FruitKnowActivity.class);
        AppDriver.run(500);
        // Finds the course row by its title, not its index, so the list order does not matter.
        row((RecyclerView) list.findViewById(R.id.recyclerView), "水果营养与搭配").performClick();
        Intent intent = AppDriver.nextStarted();
        assertEquals(VideoCourseActivity2.class.getName(), intent.getComponent().getClassName());
        VideoCourseActivity2 page = (VideoCourseActivity2) AppDriver.follow(intent);
        AppDriver.run(1000);
        // Opening from the list saves the course pk the page then reads.
        assertEquals(1004L, CourseConf2.getCourseId());
        String text = AppDriver.allText(page);
        // The collected text is the failure message, so a failing assert shows what the page held.
        assertTrue(text, text.contains("详情") && text.contains("目录") && text.contains("评价"));
        assertTrue(text, text.contains("(共3节，已观看0.0%)") && text.contains("￥29.00") && text.contains("￥49.00"));
        assertTrue(text, text.contains("水果中的维生素") && text.contains("果切搭配原则") && text.contains("礼盒设计实例"));
        assertTrue(text, text.contains("写下学习心得，记录思考历程"));

        page.findViewById(R.id.iv_collect).performClick();
        AppDriver.run(500);
        assertEquals("收藏成功", toast());
        // The first tap collects the course; the server's isCollect turns 1, and the second tap
        // undoes it.
        assertEquals(1, HttpManager.getService().courseInfo(1004L).toBlocking().first().getData().getIsCollect());
        page.findViewById(R.id.iv_collect).performClick();
        AppDriver.run(500);
        assertEquals("取消收藏成功", toast());

        page.findViewById(R.id.core_title_right_img).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        AppDriver.run(500);
        // After a share from the title bar's board, the server's watch count for the course reads
        // 88.
        assertEquals(88, HttpManager.getService().courseInfo(1004L).toBlocking().first().getData().getCourseInfo().getWatchQty());
    }

    @Test
    public void signedOutVisitorIsSentToSignIn() {
        CourseConf2.saveCourse(1004L, "水果营养与搭配");
        // Only create() runs: signed out, onCreate already starts sign-in and finishes the page.
        VideoCourseActivity2 page = Robolectric.buildActivity(VideoCourseActivity2.class).create().get();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pricesAndBuyButtonFollowTheCodesRules() {
        AppDriver.signIn("13800000001", "123456");
        VideoCourseActivity2 page = open(1004L).get();
        assertTrue(page.findViewById(R.id.ll_allPrice).isShown());
        page.findViewById(R.id.tv_buy).performClick();
        Intent buy = AppDriver.nextStarted();
        assertEquals("com.pridelix.fruit.role.controller.activity.BuyCourseActivity", buy.getComponent().getClassName());
        // The buy screen gets the two prices as the extras m_member and f_member.
        assertEquals(29.0, buy.getDoubleExtra("m_member", 0), 0.001);
        assertEquals(49.0, buy.getDoubleExtra("f_member", 0), 0.001);

        // member price 0: the member price shows free and the buy button asks about VIP first
        page = open(1002L).get();
        assertEquals("免费", ((TextView) page.findViewById(R.id.tv_mprice)).getText().toString());
        assertEquals("￥99.00", ((TextView) page.findViewById(R.id.tv_fprice)).getText().toString());
        page.findViewById(R.id.tv_buy).performClick();
        // Course 1002 has a member price of 0, so the buy tap shows a popup first instead of
        // starting the buy screen.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        assertEquals("该课程会员免费观看，开通会员嘛？", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        // Both buttons are tapped on the same popup content: the confirm button starts the VIP pay
        // screen, the cancel button the normal buy screen.
        content.findViewById(R.id.bt_define).performClick();
        assertEquals(VippayActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        content.findViewById(R.id.bt_cancel).performClick();
        assertEquals("com.pridelix.fruit.role.controller.activity.BuyCourseActivity", AppDriver.nextStarted().getComponent().getClassName());

        // a free course shows no prices and no buy button
        page = open(1001L).get();
        // Course 1001 is free: only the free label shows.
        assertTrue(page.findViewById(R.id.ll_free).isShown());
        assertFalse(page.findViewById(R.id.ll_allPrice).isShown());
        assertFalse(page.findViewById(R.id.tv_buy).isShown());

        // a company user sees neither prices nor the buy button on a paid course
        AppDriver.signIn("13900000002", "123456");
        // The same paid course as above, but for a company account: no price area, no free label,
        // no buy button.
        page = open(1004L).get();
        assertFalse(page.findViewById(R.id.ll_allPrice).isShown());
        assertFalse(page.findViewById(R.id.ll_free).isShown());
        assertFalse(page.findViewById(R.id.tv_buy).isShown());
    }

    @Test
    public void playbackAccessFollowsTheCodesOrder() throws Exception {
        // a company user plays every lesson of a paid course, with no trial labels
        AppDriver.signIn("13900000002", "123456");
        ActivityController<VideoCourseActivity2> c = open(1005L);
        assertEquals(0, trialLabels(c.get()));
        showCatalog(c.get());
        CustomVideoPlayer player = startLesson(c.get(), 1);
        // A null result means no toast at five minutes, so the whole lesson is open to this user.
        assertNull(play(player, 300000));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        leave(c);

        // a personal user plays a free course in full
        AppDriver.signIn("13800000001", "123456");
        c = open(1001L);
        assertEquals(0, trialLabels(c.get()));
        player = startFirst(c.get());
        assertNull(play(player, 300000));
        leave(c);

        // member price 0 does not help a non-member: the trial count applies
        c = open(1002L);
        // The catalog shows one trial label, so the first lesson plays but lesson 1 is blocked.
        assertEquals(1, trialLabels(c.get()));
        player = startFirst(c.get());
        assertNull(play(player, 300000));
        showCatalog(c.get());
        player = startLesson(c.get(), 1);
        assertBlocked(player);
        leave(c);

        // a paid course without any trial blocks its first lesson
        c = open(1011L);
        // Course 1011 has no trial lesson, so even its first lesson is blocked.
        assertEquals(0, trialLabels(c.get()));
        player = startFirst(c.get());
        assertBlocked(player);
        leave(c);
    }

    @Test
    public void trialLengthStopsTheFirstLessonAndBlocksTheOthers() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        ActivityController<VideoCourseActivity2> c = open(1004L);
        assertEquals(1, trialLabels(c.get()));
        CustomVideoPlayer player = startFirst(c.get());
        // At 119000 ms nothing happens; at 120000 ms the trial ends, the player pauses and its
        // progress bar goes back to 0.
        assertNull(play(player, 119000));
        assertEquals("试播结束", play(player, 120000));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertEquals(0, player.progressBar.getProgress());
        showCatalog(c.get());
        player = startLesson(c.get(), 1);
        assertBlocked(player);
    }

    public static ActivityController<VideoCourseActivity2> open(long coursePk) {
        // The page reads the course pk from CourseConf2, so it is saved before the page is built;
        // the name is left empty.
        CourseConf2.saveCourse(coursePk, "");
        // setup() runs the whole start of the lifecycle, and the 1000 ms run lets the course load
        // from the server.
        ActivityController<VideoCourseActivity2> c = Robolectric.buildActivity(VideoCourseActivity2.class).setup();
        AppDriver.run(1000);
        return c;
    }

    /** The play button, then the host's part: the texture shows and the media player reports prepared. */
    public static CustomVideoPlayer startFirst(VideoCourseActivity2 page) {
        CustomVideoPlayer player = page.findViewById(R.id.videoPlayer);
        player.findViewById(R.id.start).performClick();
        // The start tap alone leaves the player waiting, so prepared() finishes the start.
        prepared(player);
        return player;
    }

    public static void showCatalog(VideoCourseActivity2 page) {
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppDriver.run(200);
    }

    /** Taps a lesson of the catalog tab (right away: the player's progress timer does not tick in between). */
    public static CustomVideoPlayer startLesson(VideoCourseActivity2 page, int index) {
        // The index counts laid-out children, so it must be a row the list already shows.
        View row = catalog(page).getChildAt(index);
        row.performClick();
        CustomVideoPlayer player = page.findViewById(R.id.videoPlayer);
        // The player's title must change to the row's name, which proves the tap loaded that
        // lesson.
        assertEquals(((TextView) row.findViewById(R.id.tv_listName)).getText().toString(), player.titleTextView.getText().toString());
        prepared(player);
        return player;
    }

    public static void prepared(CustomVideoPlayer player) {
        // A texture becoming available lets the media manager give the player its surface;
        // onPrepared is called by hand because the media info never prepares on its own.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        AppDriver.run(300);
        player.onPrepared();
    }

    /** The player's progress timer reports a position; answers the toast it caused, if any. */
    public static String play(CustomVideoPlayer player, long position) {
        // Toasts are reset first, so a null result means this position raised no toast.
        ShadowToast.reset();
        // The percent is worked out in long before the cast, so nothing overflows: 120000 * 100 /
        // 600000 gives 20.
        player.setProgressAndText((int) (position * 100 / DURATION), position, DURATION);
        return toast();
    }

    public static void assertBlocked(CustomVideoPlayer player) {
        // At 2000 ms a blocked lesson shows its toast, pauses, and resets both the progress bar
        // and the time text.
        assertEquals("请购买课程", play(player, 2000));
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertEquals(0, player.progressBar.getProgress());
        assertEquals("00:00", player.currentTimeTextView.getText().toString());
    }

    public static RecyclerView catalog(VideoCourseActivity2 page) {
        // Returns null while the pager holds no RecyclerView yet; otherwise it finds the catalog
        // by its adapter's class name, since the pager's pages may hold more than one list.
        return page.findViewById(R.id.viewPager).findViewById(R.id.recyclerView) == null ? null
                : find(page.findViewById(R.id.viewPager), "com.pridelix.fruit.course.controller.adapter.CourseCatalogFragmentAdapter");
    }

    public static int trialLabels(VideoCourseActivity2 page) {
        RecyclerView list = catalog(page);
        int n = 0;
        // Counts only laid-out rows whose trial label is visible; rows without a label are
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(R.id.tv_try);
            if (label != null && label.getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * A depth-first search in child order that returns the first RecyclerView whose adapter has
     * the given class name, or null if none is found.
     */
    public static RecyclerView find(View view, String adapterClass) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getClass().getName().equals(adapterClass)) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_title);
            if (tv != null && title.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing title instead of returning null.
        throw new AssertionError("no row " + title);
    }

    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from its title_tv; a plain toast, or one without that
        // view, is read through ShadowToast.
        View title = toast.getView() == null ? null : toast.getView().findViewById(R.id.title_tv);
        return title != null ? ((TextView) title).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Leaves the page as a user does: pausing ends playback, then the page closes. */
    public static void leave(ActivityController<VideoCourseActivity2> c) {
        // 500 ms after the pause lets playback wind down before stop and destroy close the page,
        // so the next open in the same test starts cleanly.
        c.pause();
        AppDriver.run(500);
        c.stop().destroy();
    }
}
