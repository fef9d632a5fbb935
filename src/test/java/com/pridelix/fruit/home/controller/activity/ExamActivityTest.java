/*
 * Opens the exam screen through UIHelper with an ExamExtra for course 1001 and checks the first
 * question and paging. Three helpers are shared with the other exam tests: openExam, host and
 * option. host gives any test a bare activity to call UIHelper from. option reaches into the
 * question list's first row for one answer checkbox. text reads a TextView.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.home.model.bean.ExamExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deprecated exam screen, opened through its UIHelper call as the old course detail list did. */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    static Activity openExam() {
        // The course pk 1001 in the extra selects the question set the screen loads, and the name
        // is carried along for display.
        ExamExtra extra = new ExamExtra();
        extra.setCourseName("苹果品种识别");
        extra.setOnlineCoursePk(1001);
        UIHelper.showExamActivity(host(), extra);
        return AppDriver.follow(AppDriver.nextStarted());
    }

    @Test
    public void opensWithTheCourseQuestionsAndPagesThroughThem() {
        Activity exam = openExam();
        String shown = AppDriver.allText(exam);
        assertTrue(shown.contains("红富士苹果最早在哪个国家培育成功？"));
        assertTrue(shown.contains("新西兰"));
        // The counter reads current question over total, here 1 of 20.
        assertEquals("1/20", text(exam, R.id.tv_count));

        option(exam, 0).performClick();
        assertTrue(option(exam, 0).isChecked());
        exam.findViewById(R.id.tv_next).performClick();
        // Bound clicks are debounced until the main looper runs.
        AppDriver.run(100);
        assertEquals("2/20", text(exam, R.id.tv_count));
        assertEquals("下列哪种苹果果皮通常为青绿色？", text(exam, R.id.tv_question));
    }

    /** A plain screen to call UIHelper from: nothing live opens these screens any more. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static CheckBox option(Activity exam, int index) {
        RecyclerView list = (RecyclerView) exam.findViewById(R.id.recyclerView);
        // The RecyclerView's first laid-out child is the question currently shown. Its ll_multi
        // layout holds one CheckBox per option, in option order.
        LinearLayout options = (LinearLayout) list.getChildAt(0).findViewById(R.id.ll_multi);
        return (CheckBox) options.getChildAt(index);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
