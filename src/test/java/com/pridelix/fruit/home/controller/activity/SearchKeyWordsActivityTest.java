/*
 * Starts the keyword search page with a keyword handed in through UIHelper. It checks that the
 * page searches that keyword by itself and shows a results heading with the single matching
 * course. A tap on that course must open the video course page with the course's id in
 * CourseConf2.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchKeyWordsActivityTest {

    @Test
    public void searchesTheKeywordItIsStartedWith() {
        AppDriver.signIn("13800000001", "123456");
        UIHelper.showSearchKeyWordsActivity(Robolectric.buildActivity(Activity.class).setup().get(), "会员");
        SearchKeyWordsActivity activity = (SearchKeyWordsActivity) AppDriver.follow(AppDriver.nextStarted());
        // Gives the keyword query time to return before the adapter is read; no text is typed, so
        // the result can only come from the keyword the page was started with.
        AppDriver.run(300);
        assertTrue(AppDriver.texts(activity).contains("搜索结果"));
        ComCourseAdapter adapter = (ComCourseAdapter) activity.recyclerView.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("门店会员运营", adapter.getData().get(0).getNm());

        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(VideoCourseActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // 1007 is the id of the one course that matched the keyword.
        assertEquals(1007L, CourseConf2.getCourseId());
    }
}
