/*
 * Opens the older video course page from hand-built JSON. COURSE is a course response wrapping one
 * lesson, LESSON is that lesson alone, and both go to UIHelper.showVideoCourseActivity. The test
 * checks the three tab titles and text that only arrives from the server after load. It then
 * checks that tapping the reply control on the first comment opens a popup whose content text is
 * shown and non-empty.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test;
import com.pridelix.fruit.home.controller.adapter.EvaluateAdapter;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseActivityTest {

    /**
     * One lesson: pk 2001 in course 1001, with dura 540, which the page shows as about 9 minutes
     * (540 / 60 = 9).
     */
    static final String LESSON = "{\"isLook\":0,\"onlineLessonVo\":{\"onlineLessonPk\":2001,\"onlineCoursePk\":1001,"
            + "\"nm\":\"红富士与嘎啦的区别\",\"catCd\":\"40020\",\"dura\":540,\"videoUrl\":\"/media/lesson-2001.mp4\"}}";
    /**
     * A code-200 course response: isCollect 0, a lesson page whose total is 3 but whose result
     * holds only LESSON, and course info for pk 1001.
     */
    static final String COURSE = "{\"code\":200,\"data\":{\"isCollect\":0,\"lesson\":{\"total\":3,\"result\":[" + LESSON + "]},"
            + "\"courseInfo\":{\"onlineCourseVo\":{\"onlineCoursePk\":1001,\"nm\":\"苹果品种识别\",\"couresAll\":\"苹果\","
            + "\"searchKeywords\":\"苹果\"}}}}";

    @Test
    public void deprecatedCoursePageOpensWithItsTabs() {
        AppDriver.signIn("13800000001", "123456");
        AppDriver.grantPermissions();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showVideoCourseActivity(host, COURSE,
                JsonUtil.fromJson(LESSON, CourseInfoJson.DataBean.LessonBean.ResultBean.class));
        Intent intent = AppDriver.nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = AppDriver.follow(intent);
        // 1500 ms lets the page's loads finish; the intro, catalogue and comment texts checked
        // below depend on them.
        AppDriver.run(1500);
        String text = AppDriver.allText(page);
        assertTrue(text, text.contains("课程简介") && text.contains("课程目录") && text.contains("评论"));
        assertTrue(text, text.contains("本节讲解“红富士与嘎啦的区别”，时长约9分钟。"));
        assertTrue(text, text.contains("国光、蛇果与青苹果"));
        assertTrue(text, text.contains("这一节的对比图很清楚。"));

        // VideoCourseActivity2Test.find is given the adapter's class name to pick the comment list
        // out of the pager.
        RecyclerView comments = VideoCourseActivity2Test.find(page.findViewById(R.id.viewPager), EvaluateAdapter.class.getName());
        comments.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        AppDriver.run(500);
        // Replies appear in a popup window, so the view is looked up through the application
        // shadow's latest popup rather than the activity's views.
        TextView replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content);
        assertEquals(View.VISIBLE, replies.getVisibility());
        assertFalse(replies.getText().toString().isEmpty());
    }
}
