/*
 * Exercises the course search page as a signed-in user. Setting text on the search field triggers
 * a query on each change. Results fill a ComCourseAdapter whose course names names() reads, and a
 * search with no match hides the list and shows the empty layout. The tests also check that a
 * tapped result opens the video course page with its id stored in CourseConf2. They check that the
 * title's right image reruns the search and installs a new adapter.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.view.View;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.bean.CourseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opened as the home tab's search field does. */
    private static SearchActivity open() {
        UIHelper.showSearchActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return (SearchActivity) AppDriver.follow(AppDriver.nextStarted());
    }

    private static List<String> names(SearchActivity activity) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list, so names come in adapter order, e.g. "[苹果品种识别]" when one
        // course matches.
        for (CourseBean c : ((ComCourseAdapter) activity.recyclerView.getAdapter()).getData()) {
            out.add(c.getNm());
        }
        return out;
    }

    @Test
    public void searchesOnEachChangeAndOpensACourse() {
        SearchActivity activity = open();
        // Before any text is set the empty layout is hidden, so the empty state appears only after
        // a search that found nothing.
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        activity.textView.setText("苹果");
        AppDriver.run(500);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        // Comparing the list's string form checks both the names and their count in one step.
        assertEquals("[苹果品种识别]", names(activity).toString());

        // the next change searches again
        activity.textView.setText("柑橘");
        AppDriver.run(500);
        assertEquals("[柑橘储藏保鲜]", names(activity).toString());

        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(VideoCourseActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The tapped course's id is checked in CourseConf2 rather than in the intent; 1002 is the
        // one course the second search returned.
        assertEquals(1002L, CourseConf2.getCourseId());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndTheTitleButtonSearchesAgain() {
        SearchActivity activity = open();
        activity.textView.setText("榴莲蛋糕");
        AppDriver.run(500);
        // With no match the list itself is hidden, not just emptied.
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertTrue(AppDriver.texts(activity).contains("暂无数据"));

        // the title button searches for the field's text again
        activity.textView.setText("榴莲");
        AppDriver.run(500);
        assertEquals("[热带水果知识, 限时体验：榴莲开果技巧]", names(activity).toString());
        // Holding the adapter shown before the tap lets the check below prove the title button
        // built a new adapter instead of reusing the old one.
        Object shown = activity.recyclerView.getAdapter();
        activity.findViewById(R.id.core_title_right_img).performClick();
        AppDriver.run(500);
        assertNotSame(shown, activity.recyclerView.getAdapter());
        assertEquals("[热带水果知识, 限时体验：榴莲开果技巧]", names(activity).toString());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }
}
