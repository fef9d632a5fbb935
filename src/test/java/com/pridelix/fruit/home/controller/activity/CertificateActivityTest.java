/*
 * Tests the certificate screen, reached from the exam record screen or from the finished-course
 * list opened through the home screen. The setUp keeps the sign-in result so that watchAllLessons
 * can mark course 1001's lessons as watched for this user. The shared takeExam1001 helper decides
 * the score: two wrong answers give 18 of 20, which is 90. A certificate is only checked after a
 * passing exam. Saving writes a PNG under external storage, and sharing goes through an item in an
 * alert dialog.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.course.controller.activity.CourseActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.watchAllLessons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    private LoginJson login;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        login = AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void certificateFromTheRecordShowsNameDateCourseScoreSavesAndShares() {
        // Two wrong answers leave 18 of 20 right, so the content line reads 90分.
        Activity record = ExamRecordActivityTest.takeExam1001(2);
        record.findViewById(R.id.tv_lookCertificate).performClick();
        AppDriver.run(500);
        Activity cert = AppDriver.follow(AppDriver.nextStarted());
        // Today's date in the screen's own yyyy年MM月dd日 form is expected in both the content line
        // and the date field.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // The name field shows the signed-in phone number.
        assertEquals("13800000001", text(cert, R.id.name));
        assertEquals("    于" + today + "学习通过课程《苹果品种识别》，获得90分，荣获'一级专家'称号！", text(cert, R.id.content));
        assertEquals(today, text(cert, R.id.date));

        cert.findViewById(R.id.tv_download).performClick();
        assertEquals("证书保存在根目录", ShadowToast.getTextOfLatestToast());
        // The saved file is matched only by its phone-plus-course-name prefix and .png suffix, and
        // exactly one match must exist.
        File[] saved = Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("13800000001苹果品种识别") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        cert.findViewById(R.id.core_title_right_img).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The second entry of the share board is picked, and its result toast appears after 200
        // ms.
        shadowOf(board).clickOnItem(1);
        AppDriver.run(200);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedCourseOpensTheCertificateOnlyOncePassed() {
        // With all lessons watched but no exam taken, course 1001 is listed as finished, yet its
        // certificate is refused and nothing starts.
        watchAllLessons(login, 1001);
        Activity finished = openFinishedCourses();
        tapCertificate(finished);
        assertEquals("考试未通过无法查看证书！", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());

        // An exam with no wrong answers passes with 100.
        ExamRecordActivityTest.takeExam1001(0);
        tapCertificate(openFinishedCourses());
        Intent started = AppDriver.nextStarted();
        assertEquals(CertificateActivity.class.getName(), started.getComponent().getClassName());
        Activity cert = AppDriver.follow(started);
        assertTrue(text(cert, R.id.content).contains("学习通过课程《苹果品种识别》，获得100分"));
    }

    private static Activity openFinishedCourses() {
        AppDriver.grantPermissions();
        Activity host = AppDriver.launch(HomeActivity.class);
        // Intents that home started by itself are drained, so the next nextStarted is the course
        // list's.
        while (AppDriver.nextStarted() != null) {
            // what home started on its own
        }
        UIHelper.showCourseActivity(host, CourseActivity.FINISHED);
        return AppDriver.follow(AppDriver.nextStarted());
    }

    private static void tapCertificate(Activity finished) {
        RecyclerView list = (RecyclerView) finished.findViewById(R.id.recyclerView);
        // Exactly one finished course is listed, so position 0 is course 1001.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_certificate).performClick();
        AppDriver.run(500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
