/*
 * Checks the certificate screen that the company page opens through the h5_certificate handler.
 * Each test starts from a reset server on which employee 13900000002 has passed course 1001's
 * exam, so the back end holds a certificate. companyPage then signs in the company admin and
 * reaches the bridge web view through the splash. The test builds the page's model from that
 * certificate and checks the texts shown, the saved picture and sharing.
 */
package com.pridelix.fruit.corp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.home.controller.activity.SplashActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.model.bean.ExamScoreJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.ANSWERS_1001;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.answerAndSubmit;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.startExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivity2Test {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // The employee 赵小果 passes course 1001's exam; the company admin then looks at the certificate.
        AppDriver.signIn("13900000002", "123456");
        // Passing here is what makes getScore(104, 1001) find a certificate below.
        answerAndSubmit(startExam(1001, "苹果品种识别"), ANSWERS_1001);
    }

    /** The company page, which the start opens for a signed-in company admin. */
    static BridgeWebView companyPage() {
        AppDriver.signIn("gxguoye", "corp123");
        AppDriver.launch(SplashActivity.class);
        // The splash waits 2 s before it opens the next screen, so 2.5 s is enough for it to start
        // CorpActivity for the stored company login.
        AppDriver.run(2500);
        Intent intent = AppDriver.nextStarted();
        assertEquals(CorpActivity.class.getName(), intent.getComponent().getClassName());
        return (BridgeWebView) AppDriver.follow(intent).findViewById(R.id.webview);
    }

    @Test
    public void certificatePassedByThePageShowsNameDateCourseScoreSavesAndShares() {
        BridgeWebView page = companyPage();
        // What the page hands over: the employee's certificate as the back end keeps it.
        ExamScoreJson.DataBean cert = HttpManager.getService().getScore(104, 1001).toBlocking().first().getData();
        String certModel = "{\"userId\":104,\"usNm\":\"13900000002\",\"nkNm\":\"赵小果\",\"certContent\":\""
                + cert.getCertContent() + "\",\"crtTm\":\"" + cert.getCrtTm() + "\",\"courseName\":\""
                + cert.getCourseName() + "\",\"score\":" + cert.getScore() + "}";
        // The page's call must report it was handled, and it must start CertificateActivity2.
        assertTrue(page.callHandlerFromPage("h5_certificate", certModel, null));
        Intent started = AppDriver.nextStarted();
        assertEquals(CertificateActivity2.class.getName(), started.getComponent().getClassName());

        Activity shown = AppDriver.follow(started);
        // Turns crtTm into the day shown: "2024-05-01 10:00:00" gives 2024年05月01日. This relies on
        // crtTm starting with yyyy-MM-dd.
        String day = cert.getCrtTm().substring(0, 4) + "年" + cert.getCrtTm().substring(5, 7) + "月"
                + cert.getCrtTm().substring(8, 10) + "日";
        assertEquals("赵小果", text(shown, R.id.name));
        // The content starts with four spaces and puts the day, the course name and the score 100
        // into a fixed sentence.
        assertEquals("    于" + day + "学习通过课程《苹果品种识别》，获得100分，荣获'一级专家'称号！", text(shown, R.id.content));
        assertEquals(day, text(shown, R.id.date));

        shown.findViewById(R.id.tv_download).performClick();
        assertEquals("证书保存在根目录", ShadowToast.getTextOfLatestToast());
        // Exactly one PNG named after the employee and the course shows that the tap saved once.
        File[] saved = Environment.getExternalStorageDirectory().listFiles(
                (dir, name) -> name.startsWith("赵小果苹果品种识别") && name.endsWith(".png"));
        assertEquals(1, saved.length);

        AppDriver.run(200);
        shown.findViewById(R.id.iv_right2).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first share target, and the run after it lets the share finish before the
        // toast is checked.
        shadowOf(board).clickOnItem(0);
        AppDriver.run(200);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
