/*
 * Checks the home activity's tab host: a root fragment in fl_container holds four child tabs in a
 * fixed order. assertShown requires exactly one tab to be visible, with that tab's plain button
 * gone and its checked button shown. tabs() reads the root's children and back() sends a raw
 * back-key down event. The tests cover tab selection by button and by a launch extra, and the
 * two-press exit.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.course.controller.fragment.CourseFragment;
import com.pridelix.fruit.free.controller.fragment.FreeFragment;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.role.controller.fragment.RoleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RootFragmentTest {

    /**
     * PLAIN and CHECKED are indexed alike: entry i is tab i's unselected and selected button.
     */
    private static final int[] PLAIN = {R.id.home1, R.id.home2, R.id.home3, R.id.home4};
    private static final int[] CHECKED = {R.id.home11, R.id.home22, R.id.home33, R.id.home44};

    @Test
    public void allTabsCreatedPagerExtraAndButtonsSelectTab() {
        AppDriver.grantPermissions();
        // The activity is started from the application context, so the captured intent is followed
        // to get it.
        UIHelper.showHomeActivity(RuntimeEnvironment.getApplication());
        HomeActivity home = (HomeActivity) AppDriver.follow(AppDriver.nextStarted());
        List<Fragment> tabs = tabs(home);
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof HomeFragment2);
        assertTrue(tabs.get(1) instanceof RoleFragment);
        assertTrue(tabs.get(2) instanceof FreeFragment);
        assertTrue(tabs.get(3) instanceof CourseFragment);
        assertShown(home, 0);

        home.findViewById(R.id.home4).performClick();
        AppDriver.run(300);
        assertShown(home, 3);
        home.findViewById(R.id.home2).performClick();
        AppDriver.run(300);
        assertShown(home, 1);

        // A pager extra of 2 makes a fresh launch open on the third tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("pager", 2);
        HomeActivity third = AppDriver.launch(HomeActivity.class, intent);
        assertShown(third, 2);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        AppDriver.grantPermissions();
        UIHelper.showHomeActivity(RuntimeEnvironment.getApplication());
        HomeActivity home = (HomeActivity) AppDriver.follow(AppDriver.nextStarted());
        String hint = home.getString(R.string.home_exitBy2Click);

        // The first back shows the exit hint. After 2500 ms that press has expired, so the second
        // back only shows the hint again (two toasts) and the activity stays. The third back comes
        // 1000 ms later, within two seconds, and finishes it.
        back(home);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        AppDriver.run(2500);
        back(home);
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        AppDriver.run(1000);
        back(home);
        assertTrue(home.isFinishing());
    }

    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static List<Fragment> tabs(HomeActivity home) {
        // The tabs are children of the root fragment, not of the activity's own manager.
        Fragment root = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return root.getChildFragmentManager().getFragments();
    }

    private static void assertShown(HomeActivity home, int tab) {
        List<Fragment> tabs = tabs(home);
        for (int i = 0; i < 4; i++) {
            // Every tab but the selected one must be hidden, e.g. for tab 3, tabs 0 to 2 are
            // hidden and tab 3 is shown.
            assertEquals("tab " + i, i != tab, tabs.get(i).isHidden());
            // The selected tab's plain button is gone and its checked one visible; every other tab
            // shows the reverse.
            assertEquals(i == tab ? View.GONE : View.VISIBLE, home.findViewById(PLAIN[i]).getVisibility());
            assertEquals(i == tab ? View.VISIBLE : View.GONE, home.findViewById(CHECKED[i]).getVisibility());
        }
    }
}
