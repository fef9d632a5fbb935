/*
 * Robolectric tests of the home screen's third tab: a pager of free course lists plus two header
 * icons. openFreeTab launches home, taps that tab, drains the starts made on the way and finds the
 * FreeFragment. find searches child fragment managers depth first, so the nested pager pages are
 * reached from it. titles reads the title of each laid-out row, so it reports the rows present as
 * views rather than the adapter's count.
 */
package com.pridelix.fruit.free.controller.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {

    @Test
    public void freeTabListsNewHotAndRecommendedCoursesWithRefreshAndPaging() {
        FreeFragment free = openFreeTab();
        ViewPager pager = free.getView().findViewById(R.id.viewPager);
        // The first pager page lists four courses in this order.
        assertEquals(Arrays.asList("苹果品种识别", "热带水果知识", "生鲜损耗控制", "果品采购谈判"),
                titles(find(free.getChildFragmentManager(), FreeCourseFragment.class)));

        SmartRefreshLayout refresh = find(free.getChildFragmentManager(), FreeCourseFragment.class).getView()
                .findViewById(R.id.swipeRefreshLayout);
        // autoLoadMore returns whether it started a load. The first call starts one and finds
        // nothing more, and the second then declines.
        assertTrue(refresh.autoLoadMore());
        AppDriver.run(500);
        assertFalse("an empty second page ends paging", refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        AppDriver.run(500);
        assertFalse(refresh.isRefreshing());
        // A refresh replaces the rows instead of appending to them, so there are still four.
        assertEquals(4, titles(find(free.getChildFragmentManager(), FreeCourseFragment.class)).size());

        // Index 1 is the hot list, with its own order. Index 2 is the recommended list, which has
        // two courses.
        pager.setCurrentItem(1);
        AppDriver.run(500);
        assertEquals(Arrays.asList("热带水果知识", "苹果品种识别", "生鲜损耗控制", "果品采购谈判"),
                titles(find(free.getChildFragmentManager(), HotCourseFragment.class)));
        pager.setCurrentItem(2);
        AppDriver.run(500);
        assertEquals(Arrays.asList("苹果品种识别", "生鲜损耗控制"),
                titles(find(free.getChildFragmentManager(), RecCourseFragment.class)));
    }

    @Test
    public void messageEntryAsksForSignInAndChatOpens() {
        FreeFragment free = openFreeTab();
        // Signed out, the left icon goes to login, while the right icon opens chat without any
        // sign-in.
        free.getView().findViewById(R.id.iv_left2).performClick();
        AppDriver.run(100);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        free.getView().findViewById(R.id.iv_right2).performClick();
        AppDriver.run(100);
        assertEquals(ChatActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        // After sign-in, the same left icon opens a web page instead of login.
        AppDriver.signIn("13800000001", "123456");
        free.getView().findViewById(R.id.iv_left2).performClick();
        AppDriver.run(100);
        assertEquals(MyWebViewActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    private static FreeFragment openFreeTab() {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home3).performClick();
        AppDriver.run(800);
        while (AppDriver.nextStarted() != null) {
            // nothing the start opened matters here
        }
        return find(home.getSupportFragmentManager(), FreeFragment.class);
    }

    private static List<String> titles(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // getChildCount counts only row views that are attached, so rows off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /**
     * Walks fragments in each manager's order and returns the first instance of cls, or null when
     * none is found, including when fm holds no fragments.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            // A fragment's children are searched before its later siblings, so a nested match can
            // come before a later top-level one.
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
