/*
 * Robolectric tests of the limited-time experience page opened from the home screen, whose cards
 * stay locked until the signed-in user shares. The share is made through the board behind a card's
 * lock, and the server keeps it, so a later visit shows the card open. The tests also cover what a
 * tap on a locked card does, both signed out and without a network. open drains whatever the home
 * screen starts, opens the page from its entry and waits for the list. share taps the lock, picks
 * the first item of the share board and lets the looper run.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimedExperienceActivityTest {

    @Before
    public void setUp() {
        // A fresh server per test keeps a share saved by one test from unlocking cards in the
        // next.
        AppDriver.freshServer();
        AppDriver.grantPermissions();
    }

    @Test
    public void aLockedCardUnlocksAfterAShareAndOpensTheCourse() {
        AppDriver.signIn("13800000001", "123456");
        TimedExperienceActivity page = open();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The test server serves two cards, and both start locked.
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_lock).getVisibility());

        share(card);
        // Child 0 is read again after the share instead of reusing the old reference.
        card = list.getChildAt(0);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_lock).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.iv_touming).getVisibility());
        // Sharing unlocks only the card it was made from; the second card stays locked.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_lock).getVisibility());

        card.performClick();
        // Opening an unlocked card starts VideoCourseActivity2 and saves the card's course pk in
        // CourseConf2 for the course page to read.
        assertEquals(VideoCourseActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertEquals(1009L, CourseConf2.getCourseId());
        // the back end keeps the share: a new visit shows the card open
        page = open();
        list = page.findViewById(R.id.recyclerView);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.tv_lock).getVisibility());
    }

    @Test
    public void aLockedCardNeedsASuccessfulShareBySignedInUser() {
        // Not signed in: a tap on the card gives a toast and starts nothing, and a tap on its lock
        // goes to sign-in.
        TimedExperienceActivity page = open();
        View card = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0);
        card.performClick();
        assertEquals("分享后才可以观看", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());
        card.findViewById(R.id.tv_lock).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        AppDriver.signIn("13800000001", "123456");
        page = open();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the share does not count, so the card stays locked after the
        // board is used.
        shadowOf(cm).setActiveNetworkInfo(null);
        card = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0);
        share(card);
        card = ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_lock).getVisibility());
    }

    /** The home tab's limited-time entry. */
    private static TimedExperienceActivity open() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        // Drains every intent the home screen started so the next one read is the entry's.
        while (AppDriver.nextStarted() != null) {
            // what the start opened does not matter here
        }
        home.findViewById(R.id.rb_xianshitiyan).performClick();
        // 100 ms lets the tap start the page before its intent is read.
        AppDriver.run(100);
        Intent intent = AppDriver.nextStarted();
        assertEquals(TimedExperienceActivity.class.getName(), intent.getComponent().getClassName());
        TimedExperienceActivity page = (TimedExperienceActivity) AppDriver.follow(intent);
        // 500 ms lets the page load its list from the server.
        AppDriver.run(500);
        return page;
    }

    /** The lock opens the share board; the user picks the first platform. */
    private static void share(View card) {
        card.findViewById(R.id.tv_lock).performClick();
        // The lock's share board is the latest dialog; its first item is the first platform.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        // 500 ms lets the share and its server call complete.
        AppDriver.run(500);
    }
}
