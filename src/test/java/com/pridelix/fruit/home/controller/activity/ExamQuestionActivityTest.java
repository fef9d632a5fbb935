/*
 * Opens the answer sheet by tapping the exam's counter and checks the sheet's intent, its 20 cells
 * and its title. Picking a cell finishes the sheet and moves the still-open exam screen to that
 * question. Both screens are checked through the helpers in ExamActivityTest.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deprecated answer sheet, opened from the deprecated exam's counter. */
@RunWith(RobolectricTestRunner.class)
public class ExamQuestionActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void listsTheQuestionsAndJumpsTheExamToThePickedOne() {
        Activity exam = ExamActivityTest.openExam();
        exam.findViewById(R.id.tv_count).performClick();
        Intent started = AppDriver.nextStarted();
        assertEquals(ExamQuestionActivity.class.getName(), started.getComponent().getClassName());
        Activity sheet = AppDriver.follow(started);
        RecyclerView grid = (RecyclerView) sheet.findViewById(R.id.recyclerView);
        // One cell per question of course 1001's 20.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertTrue(AppDriver.allText(sheet).contains("答题卡"));

        // Adapter position 2 is the third question, so the exam is expected to show 3/20 after the
        // sheet closes.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.run(200);
        assertTrue(sheet.isFinishing());
        assertEquals("3/20", ExamActivityTest.text(exam, R.id.tv_count));
        assertEquals("嘎啦苹果的主要特点是？", ExamActivityTest.text(exam, R.id.tv_question));
    }
}
