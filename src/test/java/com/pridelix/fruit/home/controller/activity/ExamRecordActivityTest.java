/*
 * Tests the exam record screen that follows a submitted exam of course 1001. takeExam1001 builds a
 * 20-letter answer string, with the first wrong answers replaced by C and the rest taken from
 * ANSWERS_1001. It submits them through CourseExamActivityTest's helpers and follows the record
 * screen's intent. In these tests 65 passes and 55 fails. The score is right answers over stored
 * answers, times 100, floored. The last test stores answers straight into ExamConfig2 and opens
 * the record without an exam.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.course.controller.activity.CourseExamActivity;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.home.model.bean.ExamRecordExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.ANSWERS_1001;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.answerAndSubmit;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.startExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExamRecordActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    /** The exam of course 1001 with the first {@code wrong} questions answered wrong ("C" is never right there). */
    static Activity takeExam1001(int wrong) {
        // With wrong = 2, two C letters are followed by letters 3 to 20 of the right answers.
        // wrong must lie between 0 and 20, or substring throws.
        String letters = "CCCCCCCCCCCCCCCCCCCC".substring(0, wrong) + ANSWERS_1001.substring(wrong);
        CourseExamActivity exam = startExam(1001, "苹果品种识别");
        return AppDriver.follow(answerAndSubmit(exam, letters));
    }

    @Test
    public void passedExamShowsTheScoreAndOpensTheCertificate() {
        // Seven wrong leaves 13 of 20 right, giving 65.
        Activity record = takeExam1001(7);
        assertEquals("课程《苹果品种识别》考试得分", text(record, R.id.tv_courseName));
        assertEquals("65分", text(record, R.id.tv_record));
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_lookCertificate).getVisibility());

        record.findViewById(R.id.tv_lookCertificate).performClick();
        AppDriver.run(500);
        Intent started = AppDriver.nextStarted();
        assertEquals(CertificateActivity.class.getName(), started.getComponent().getClassName());
        // The certificate's intent carries the score record as JSON under the examscore extra.
        assertTrue(started.getStringExtra("examscore").contains("\"score\":65"));
    }

    @Test
    public void failedExamShowsTheScoreButtonAndNoCertificate() {
        // Nine wrong leaves 11 of 20 right, giving 55. That score hides the certificate button,
        // shows the score button and gives the refusal toast.
        Activity record = takeExam1001(9);
        assertEquals("55分", text(record, R.id.tv_record));
        assertEquals(View.GONE, record.findViewById(R.id.tv_lookCertificate).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_lookScore).getVisibility());
        assertEquals("考试未通过无法查看证书！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreIsTheRightAnswersOverTheAnsweredOnesFloored() {
        // Seven right of nine stored answers: 77.7 shows as 77.
        CourseExamActivity exam = startExam(1001, "苹果品种识别");
        List<AnswerSubmitJson> answers = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // The fourth argument is 1 for the first seven answers and 0 for the last two, and
            // each answer gets its own pk from 81100 to 81108.
            answers.add(new AnswerSubmitJson(101, 1001, 81100 + i, i < 7 ? 1 : 0, "A", 9, 9, 0, 0));
        }
        ExamConfig2.putExamData(answers);
        // The record is opened directly from the exam screen, so the score comes only from the
        // nine stored answers.
        UIHelper.showExamRecordActivity(exam, new ExamRecordExtra(), 1001L);
        Activity record = AppDriver.follow(AppDriver.nextStarted());
        assertEquals("77分", text(record, R.id.tv_record));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
