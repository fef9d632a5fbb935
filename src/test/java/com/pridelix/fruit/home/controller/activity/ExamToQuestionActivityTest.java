/*
 * Opens the single-question exam screen through UIHelper at a given question number. open builds
 * the screen's arguments: the course's examEnter reply, fetched blocking from the service and
 * turned back into JSON, an ExamExtra, and an empty answer map and list. One test checks the start
 * question and stepping back. The other checks that picking two options on one question lists it
 * once in the answer sheet's extra.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.bean.ExamExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The deprecated single-question exam screen, opened through its UIHelper call. */
@RunWith(RobolectricTestRunner.class)
public class ExamToQuestionActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void opensAtTheGivenQuestionAndPagesFromThere() {
        Activity exam = open(1001, "苹果品种识别", 5);
        // Asking for question 5 shows 5/20 and that question's text.
        assertEquals("5/20", ExamActivityTest.text(exam, R.id.tv_count));
        assertEquals("判断苹果成熟度，下列哪项最可靠？", ExamActivityTest.text(exam, R.id.tv_question));

        exam.findViewById(R.id.tv_previous).performClick();
        // Bound clicks are debounced until the main looper runs.
        AppDriver.run(100);
        assertEquals("4/20", ExamActivityTest.text(exam, R.id.tv_count));
    }

    @Test
    public void aSecondOptionOnAMultipleChoiceQuestionKeepsItAnswered() {
        // Question 17 of course 1005 takes more than one option, so the first and third options
        // are both picked.
        Activity exam = open(1005, "水果店选址与陈列", 17);
        ExamActivityTest.option(exam, 0).performClick();
        ExamActivityTest.option(exam, 2).performClick();
        exam.findViewById(R.id.tv_count).performClick();
        AppDriver.run(100);
        // The answer sheet gets the answered question numbers as strings under CHECKD_LIST, and 17
        // appears once despite two picked options.
        assertEquals(Arrays.asList("17"), AppDriver.nextStarted().getSerializableExtra(ExamQuestionActivity.CHECKD_LIST));
    }

    /** Opens the course's exam at the given question number, with nothing answered yet. */
    private static Activity open(long coursePk, String courseName, int question) {
        // toBlocking().first() waits for the service reply, so the JSON is ready before the screen
        // opens.
        String json = JsonUtil.toJson(HttpManager.getService().examEnter(coursePk).toBlocking().first());
        ExamExtra extra = new ExamExtra();
        extra.setCourseName(courseName);
        extra.setOnlineCoursePk(coursePk);
        UIHelper.examToQuestionActivity(ExamActivityTest.host(), question, extra,
                new HashMap<String, ExamSubmitModel>(), new ArrayList<String>(), json);
        return AppDriver.follow(AppDriver.nextStarted());
    }
}
