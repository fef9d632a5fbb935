/*
 * Opens the comment screen through UIHelper from a bare host activity, with a lesson parsed from
 * the shared VideoCourseActivityTest.LESSON JSON. Each test then follows the started intent. One
 * test checks the screen's texts, and the other submits with nothing typed. Neither calls
 * freshServer.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void opensThroughItsUiHelperCall() {
        AppDriver.signIn("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The lesson JSON is parsed into the ResultBean type that showCommentActivity takes.
        UIHelper.showCommentActivity(host, JsonUtil.fromJson(VideoCourseActivityTest.LESSON, CourseInfoJson.DataBean.LessonBean.ResultBean.class));
        Intent intent = AppDriver.nextStarted();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppDriver.follow(intent);
        String text = AppDriver.allText(page);
        // All of the screen's text is passed as the failure message, so a mismatch shows what was
        // on screen.
        assertTrue(text, text.contains("发表评论") && text.contains("发表"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void anEmptyCommentThatTheServerRefusesKeepsTheScreenOpen() {
        AppDriver.signIn("13800000001", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showCommentActivity(host, JsonUtil.fromJson(VideoCourseActivityTest.LESSON, CourseInfoJson.DataBean.LessonBean.ResultBean.class));
        Activity page = AppDriver.follow(AppDriver.nextStarted());
        // The title's right text is the submit button, and the comment field is left empty.
        page.findViewById(R.id.core_title_right_text).performClick();
        // 1500 ms lets the request and its refusal run before checking that the screen is still
        // open.
        AppDriver.run(1500);
        assertFalse(page.isFinishing());
    }
}
