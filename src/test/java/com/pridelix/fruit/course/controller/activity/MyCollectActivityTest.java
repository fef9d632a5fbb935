/*
 * Tests the My Collect screen. Items are collected from their detail screens reached from home,
 * then shown in the course, news and activity tabs. Un-collecting an item, or collecting one
 * elsewhere, takes effect in a tab only after a pull to refresh. Helpers find a view by its exact
 * text, tap it the way a user would, and wait a fixed time before reading the next started intent.
 * A company account only gets the course tab.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.controller.fragment.ActivityFragment;
import com.pridelix.fruit.course.controller.fragment.CollectCourseFragment;
import com.pridelix.fruit.course.controller.fragment.InfoFragment;
import com.pridelix.fruit.home.controller.activity.ActivityDetailActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.controller.activity.InfoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // Home and detail screens ask for runtime permissions, which are granted up front so no
        // prompt starts first.
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        AppDriver.run(100);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given text exactly;
     * a hidden view hides its whole subtree, and no match gives null.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row showing this text: its clickable parent, or its item in a list/grid. */
    private static Intent tapText(View root, String text) {
        // Climbs from the text up to the first ancestor with a click listener, or to the direct
        // child of an AdapterView, whichever comes first.
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        // List and grid rows react through the item listener rather than their own click listener,
        // so they are clicked with their adapter position and item id.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        // Waits for the click to start its screen before the started intent is read.
        AppDriver.run(300);
        return AppDriver.nextStarted();
    }

    /**
     * Clicks the view with this id, waits a second for requests to finish, and returns whatever
     * was started.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.run(1000);
        return AppDriver.nextStarted();
    }

    /** Opens the detail screen behind a row and taps its collect button there. */
    private static void toggleOnDetail(View list, String row, int collectButton) {
        // Collecting happens on the detail screen, not in the list, so every item goes through its
        // own detail page.
        Intent detail = tapText(list, row);
        Activity screen = AppDriver.follow(detail);
        AppDriver.run(1000);
        tap(screen, collectButton);
        // Finished so the next row is tapped on home's view tree, not on this detail screen.
        screen.finish();
    }

    /**
     * Finds a tab's fragment by class among the activity's fragments and returns its view, failing
     * with the class name if none is attached.
     */
    private static View tab(Activity collect, Class<? extends Fragment> cls) {
        for (Fragment f : ((AppCompatActivity) collect).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * autoRefresh runs the same reload as a pull gesture; the wait lets the request reply arrive.
     */
    private static void pullToRefresh(View tab) {
        ((SmartRefreshLayout) tab.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        AppDriver.run(1000);
    }

    @Test
    public void collectedOnDetailScreensShowsInTabsAndGoesAfterUncollectAndRefresh() {
        AppDriver.signIn("13800000001", "123456");
        Activity home = AppDriver.launch(HomeActivity.class);
        AppDriver.run(1000);
        // Drains intents started while home loaded, so the next read returns only what the taps
        // start.
        while (AppDriver.nextStarted() != null) {
        }
        View homeView = home.getWindow().getDecorView();
        // Course detail pages collect through iv_collect; news and activity details use the title
        // bar's core_title_right_left_img.
        toggleOnDetail(homeView, "苹果品种识别", R.id.iv_collect);
        toggleOnDetail(homeView, "柑橘储藏保鲜", R.id.iv_collect);
        toggleOnDetail(homeView, "冷链物流新标准发布", R.id.core_title_right_left_img);
        toggleOnDetail(homeView, "门店陈列大赛", R.id.core_title_right_left_img);

        tap(home, R.id.home4);
        // Drains what the tab switch started so the next intent read belongs to the My Collect
        // tap.
        while (AppDriver.nextStarted() != null) {
        }
        Activity collect = AppDriver.follow(tap(home, R.id.ll_myCollect));
        AppDriver.run(1000);
        TabLayout tabs = collect.findViewById(R.id.tabLayout);
        // A personal account gets three tabs in the order course, news, activity.
        assertEquals(3, tabs.getTabCount());
        assertEquals("课程", tabs.getTabAt(0).getText().toString());
        assertEquals("资讯", tabs.getTabAt(1).getText().toString());
        assertEquals("活动", tabs.getTabAt(2).getText().toString());
        ViewPager pager = collect.findViewById(R.id.viewPager);

        // Courses: a tap opens the course page; un-collected there, it is gone after a refresh.
        View courses = tab(collect, CollectCourseFragment.class);
        assertNotNull(find(courses, "柑橘储藏保鲜"));
        Intent page = tapText(courses, "苹果品种识别");
        assertEquals(VideoCourseActivity2.class.getName(), page.getComponent().getClassName());
        // Tapping a collected course stores its id 1001 for the course page, the same way the
        // catalog expects.
        assertEquals(1001, CourseConf2.getCourseId());
        Activity coursePage = AppDriver.follow(page);
        AppDriver.run(1000);
        // A second tap on the collect icon un-collects the course; the list keeps showing it until
        // refreshed.
        tap(coursePage, R.id.iv_collect);
        pullToRefresh(courses);
        assertNull(find(courses, "苹果品种识别"));
        assertNotNull(find(courses, "柑橘储藏保鲜"));

        // News: the tap opens the news detail.
        pager.setCurrentItem(1);
        AppDriver.run(1000);
        View news = tab(collect, InfoFragment.class);
        Intent detail = tapText(news, "冷链物流新标准发布");
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity newsDetail = AppDriver.follow(detail);
        AppDriver.run(1000);
        tap(newsDetail, R.id.core_title_right_left_img);
        pullToRefresh(news);
        assertNull(find(news, "冷链物流新标准发布"));

        // Activities: the tap opens the activity detail.
        pager.setCurrentItem(2);
        AppDriver.run(1000);
        View acts = tab(collect, ActivityFragment.class);
        Intent actDetail = tapText(acts, "门店陈列大赛");
        assertEquals(ActivityDetailActivity.class.getName(), actDetail.getComponent().getClassName());
        Activity act = AppDriver.follow(actDetail);
        AppDriver.run(1000);
        tap(act, R.id.core_title_right_left_img);
        pullToRefresh(acts);
        assertNull(find(acts, "门店陈列大赛"));
    }

    @Test
    public void anActivityCollectedWhileTheTabWasEmptyShowsOnRefresh() {
        AppDriver.signIn("13800000001", "123456");
        Activity collect = AppDriver.launch(MyCollectActivity.class);
        ((ViewPager) collect.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppDriver.run(1000);
        View acts = tab(collect, ActivityFragment.class);
        assertNull(find(acts, "门店陈列大赛"));

        // Collects the activity through the API directly, bypassing the screen, so the already
        // loaded empty tab learns of it only by refreshing.
        HttpManager.getService().collectEdit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"onlineSubPk\":4002,\"catCd\":\"40030\"}")).toBlocking().first();
        pullToRefresh(acts);
        assertNotNull(find(acts, "门店陈列大赛"));
    }

    @Test
    public void companyUserHasTheCourseTabOnly() {
        // A company account on the same screen gets the course tab only.
        AppDriver.signIn("13900000002", "123456");
        Activity collect = AppDriver.launch(MyCollectActivity.class);
        TabLayout tabs = collect.findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("课程", tabs.getTabAt(0).getText().toString());
    }
}
