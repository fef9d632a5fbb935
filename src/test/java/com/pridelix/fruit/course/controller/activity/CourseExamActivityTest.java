/*
 * Robolectric tests for the course exam screen, driven against a fresh fake server with a
 * signed-in user. The tests check that the exam is only reachable once every lesson has been
 * reported as watched, and that submitting is refused while questions are unanswered. They also
 * cover the answer sheet jump, grading and locking of single and multiple choice questions, and
 * the result saved on the server. The public static helpers (startExam, answerAndSubmit,
 * watchAllLessons) let other tests reuse the same exam flow; the private helpers read views out of
 * the exam's pager and confirm dialogs.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.ExamConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.model.bean.AnswerSubmitJson;
import com.pridelix.fruit.course.model.bean.CourseCatalogJson2;
import com.pridelix.fruit.home.controller.activity.ExamRecordActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseExamActivityTest {

    /** The right letters of course 1001's 20 questions (seed.json). */
    public static final String ANSWERS_1001 = "ABBABBBBBBAAAAABBAAB";

    /**
     * Set fresh before each test, so its user key always belongs to the account signed in for that
     * test.
     */
    private LoginJson login;

    /**
     * Resets the server first so exam results, watch progress and stored answers from other tests
     * cannot leak in.
     */
    @Before
    public void setUp() {
        AppDriver.freshServer();
        login = AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void catalogExamRowOpensTheExamOnceTheCourseIsWatchedAndSubmitsIt() {
        // The catalog screen reads the course to show from CourseConf2, so it must be stored
        // before launching.
        CourseConf2.saveCourse(1001, "苹果品种识别");
        tapExamRow(AppDriver.launch(VideoCourseActivity2.class));
        // With no watch progress reported, tapping the exam row only shows a toast and starts
        // nothing.
        assertEquals("未学完课程", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());

        // Progress is reported through the API, so a newly launched catalog sees the course as
        // finished.
        watchAllLessons(login, 1001);
        tapExamRow(AppDriver.launch(VideoCourseActivity2.class));
        Intent started = AppDriver.nextStarted();
        assertEquals(CourseExamActivity.class.getName(), started.getComponent().getClassName());
        // AppDriver.follow turns the recorded intent into a running activity, so the test can
        // drive the exam screen itself.
        CourseExamActivity exam = (CourseExamActivity) AppDriver.follow(started);
        assertTrue(AppDriver.allText(exam).contains("红富士苹果最早在哪个国家培育成功？"));

        // Submitting before every question is answered is refused.
        exam.findViewById(R.id.tv_submit).performClick();
        // The submit button first asks for confirmation; the refusal toast comes only after
        // confirming.
        confirm();
        assertEquals("您还有未答完的题哦！", ShadowToast.getTextOfLatestToast());

        // The answer sheet jumps to the question picked there.
        exam.findViewById(R.id.tv_answer_sheet).performClick();
        Activity sheet = AppDriver.follow(AppDriver.nextStarted());
        RecyclerView grid = (RecyclerView) sheet.findViewById(R.id.recyclerView);
        // Position 4 is the fifth question, so the pager is expected on item 4 once the sheet
        // closes.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_num).performClick();
        // Lets the click's posted work run so the sheet can finish itself and hand the position
        // back.
        AppDriver.run(200);
        assertTrue(sheet.isFinishing());
        assertEquals(4, ((ViewPager) exam.findViewById(R.id.vp_exam)).getCurrentItem());

        // Every letter is correct for course 1001, so the stored score is expected to be 100.
        Intent record = answerAndSubmit(exam, ANSWERS_1001);
        assertEquals(ExamRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(1001L, record.getLongExtra(ExamRecordActivity.ONLINE_COURSEPK, 0));
        // The back end recorded the result and the certificate.
        assertEquals(Integer.valueOf(100), HttpManager.getService().getScore(login.getData().getUserInfo().getSysUserPk(), 1001)
                .toBlocking().first().getData().getScore());
    }

    /**
     * Question 1's answer is A: picking B grades it wrong at once, shows the key and explanation,
     * and disables every option so it cannot be changed.
     */
    @Test
    public void singleChoiceIsGradedOnTheFirstPickThenLockedWithTheExplanation() {
        CourseExamActivity exam = startExam(1001, "苹果品种识别");
        View q1 = question(exam, 0);
        q1.findViewById(R.id.rb_b).performClick();
        assertEquals("回答错误", text(q1, R.id.tv_correct));
        assertEquals(View.VISIBLE, q1.findViewById(R.id.ll_answer).getVisibility());
        assertEquals("A", text(q1, R.id.tv_answer));
        assertEquals("红富士由日本以国光和元帅杂交育成。", text(q1, R.id.tv_explain));
        // All four option ids are checked, not only the one clicked, since the whole group must
        // lock.
        for (int id : new int[]{R.id.rb_a, R.id.rb_b, R.id.rb_c, R.id.rb_d}) {
            assertFalse(q1.findViewById(id).isEnabled());
        }
        View q2 = question(exam, 1);
        q2.findViewById(R.id.rb_b).performClick();
        assertEquals("回答正确", text(q2, R.id.tv_correct));

        // One stored entry per answered question, in answer order: index 0 is question 1 with the
        // wrong B (status 0), index 1 is question 2 answered right (status 1).
        List<AnswerSubmitJson> stored = ExamConfig2.getExamData();
        assertEquals(2, stored.size());
        assertEquals("B", stored.get(0).getSubmitAnswer());
        assertEquals(0, stored.get(0).getStatus());
        assertEquals(1, stored.get(1).getStatus());
        // The exam order entry for question 1 reports a true answer flag even though the pick was
        // wrong, which the test pins down as it stands.
        assertTrue(ExamConfig2.getExamOrder().get(0).getAnswer());
    }

    @Test
    public void multipleChoiceNeedsTheSameLettersInTheSameCount() {
        // Course 1005's question 17 takes A and C.
        CourseExamActivity exam = startExam(1005, "水果店选址与陈列");
        // Pager index 16 is question 17.
        View q = question(exam, 16);
        // Submitting with nothing checked only warns: the button stays enabled and nothing is
        // stored yet.
        q.findViewById(R.id.btn_suba).performClick();
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertTrue(q.findViewById(R.id.btn_suba).isEnabled());
        assertNull(ExamConfig2.getExamData());

        // Each attempt starts a new exam because a submitted question locks. A alone is too few,
        // A+B is wrong, and A+B+C holds the right letters plus one extra, so it also fails.
        assertEquals("回答错误", pickMany(startExam(1005, "水果店选址与陈列"), R.id.cb_a));
        assertEquals("回答错误", pickMany(startExam(1005, "水果店选址与陈列"), R.id.cb_a, R.id.cb_b));
        assertEquals("回答错误", pickMany(startExam(1005, "水果店选址与陈列"), R.id.cb_a, R.id.cb_b, R.id.cb_c));
        // Checking C before A still passes: the stored answer comes out as the sorted "A,C", so
        // pick order does not matter.
        assertEquals("回答正确", pickMany(startExam(1005, "水果店选址与陈列"), R.id.cb_c, R.id.cb_a));
        AnswerSubmitJson stored = ExamConfig2.getExamData().get(0);
        assertEquals("A,C", stored.getSubmitAnswer());
        assertEquals(1, stored.getStatus());
    }

    /**
     * Checks the given boxes of question 17, submits, and returns the verdict text; after any
     * submit the button is disabled and the key "A,C" is shown.
     */
    private static String pickMany(CourseExamActivity exam, int... boxes) {
        View q = question(exam, 16);
        for (int id : boxes) {
            q.findViewById(id).performClick();
        }
        q.findViewById(R.id.btn_suba).performClick();
        assertFalse(q.findViewById(R.id.btn_suba).isEnabled());
        assertEquals("A,C", text(q, R.id.tv_answer));
        return text(q, R.id.tv_correct);
    }

    /** Starts the exam the way the catalog row does: a bare intent after storing the course. */
    public static CourseExamActivity startExam(long coursePk, String name) {
        CourseConf2.saveCourse(coursePk, name);
        return AppDriver.launch(CourseExamActivity.class);
    }

    /** Picks the given letter for each question in turn, submits, confirms and returns the started screen. */
    public static Intent answerAndSubmit(CourseExamActivity exam, String letters) {
        // Walks questions in pager order, one letter per question, so the string length sets how
        // many are answered.
        for (int i = 0; i < letters.length(); i++) {
            View q = question(exam, i);
            // Maps a letter to its radio button by offset from 'A': for example 'C' - 'A' = 2
            // selects rb_c. Only A to D are valid here.
            int id = new int[]{R.id.rb_a, R.id.rb_b, R.id.rb_c, R.id.rb_d}[letters.charAt(i) - 'A'];
            q.findViewById(id).performClick();
        }
        exam.findViewById(R.id.tv_submit).performClick();
        confirm();
        // Gives the submit request and the move to the record screen time to complete before the
        // started intent is read.
        AppDriver.run(1000);
        return AppDriver.nextStarted();
    }

    /** Reports every lesson of the course as fully watched, as the player does at the end of each. */
    public static void watchAllLessons(LoginJson login, long coursePk) {
        long userPk = login.getData().getUserInfo().getSysUserPk();
        // Lesson list, durations included, comes from the same API the catalog uses, so every
        // lesson shown gets reported.
        CourseCatalogJson2 lessons = HttpManager.getService().lessonInfo3(coursePk, userPk).toBlocking().first();
        for (CourseCatalogJson2.DataBean lesson : lessons.getData()) {
            // Passes the lesson's duration twice and a ratio of 1.0, which the server is expected
            // to count as fully watched.
            HttpManager.getService().upCoursePerc(0, userPk, coursePk, lesson.getOnlineLessonPk(),
                    lesson.getDura(), lesson.getDura(), 1.0).toBlocking().first();
        }
    }

    private static void tapExamRow(Activity course) {
        RecyclerView catalog = (RecyclerView) course.findViewById(R.id.recyclerView);
        // The exam entry is the catalog's last row; scrolling there first matters because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        int row = catalog.getAdapter().getItemCount() - 1;
        catalog.scrollToPosition(row);
        AppDriver.run(200);
        catalog.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppDriver.run(200);
    }

    /**
     * Returns the root view of the question fragment at the given pager index, so the fragment
     * must already have a view when this is called.
     */
    private static View question(CourseExamActivity exam, int index) {
        ViewPager pager = (ViewPager) exam.findViewById(R.id.vp_exam);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Confirms the latest dialog by tapping its core_dialog_negative button, then lets the
     * resulting work run.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.core_dialog_negative).performClick();
        AppDriver.run(200);
    }

    /**
     * Reads the shown text of a TextView by id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
