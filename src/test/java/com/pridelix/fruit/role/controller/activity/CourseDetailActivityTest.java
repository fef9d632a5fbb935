/*
 * Opens CourseDetailActivity the way the app does, through UIHelper from a plain host activity. It
 * checks the intent's target and the page text for course 1001, then checks that tapping buy on
 * course 1004 leaves the page open.
 */
package com.pridelix.fruit.role.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void opensThroughItsUiHelperCall() {
        // A bare Activity is enough as host, because only the intent UIHelper starts is examined.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showCourseDetailActivity(host, 1001L);
        Intent intent = AppDriver.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppDriver.follow(intent);
        String text = AppDriver.allText(page);
        assertTrue(text, text.contains("课程详情") && text.contains("立即购买"));
    }

    @Test
    public void buyTapKeepsThePageOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showCourseDetailActivity(host, 1004L);
        Activity page = AppDriver.follow(AppDriver.nextStarted());
        page.findViewById(R.id.tv_buyCourse).performClick();
        // 100 ms lets the click's handling run before checking that the page is not finishing.
        AppDriver.run(100);
        assertFalse(page.isFinishing());
    }
}
