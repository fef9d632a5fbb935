/*
 * Checks CertificateActivity3, which the company page opens through h5_certificate2 with a user
 * id, a course id and a token. The screen adopts that token and loads the certificate picture from
 * the back end, and the picture stays empty when the back end refuses. Every save writes a new
 * file. Setup matches CertificateActivity2Test: a reset server on which employee 13900000002, user
 * 104 in the models, has passed course 1001.
 */
package com.pridelix.fruit.corp;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.ANSWERS_1001;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.answerAndSubmit;
import static com.pridelix.fruit.course.controller.activity.CourseExamActivityTest.startExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivity3Test {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13900000002", "123456");
        answerAndSubmit(startExam(1001, "苹果品种识别"), ANSWERS_1001);
    }

    @Test
    public void pageCertificateLoadsTheBackEndsImageOnlyWhenItAnswers200() {
        BridgeWebView page = CertificateActivity2Test.companyPage();
        // The admin's token, from the login that companyPage stored.
        String token = UserConfig2.getLoginData().getData().getToken();

        Activity shown = open(page, "{\"userId\":104,\"courseId\":1001,\"token\":\"" + token + "\"}");
        // The token from the model becomes the app's current token.
        assertEquals(token, UserConfig2.getToken());
        assertNotNull(((ImageView) shown.findViewById(R.id.iv_cert)).getDrawable());

        // No certificate for course 1005: the back end refuses and the image stays empty.
        Activity refused = open(page, "{\"userId\":104,\"courseId\":1005,\"token\":\"" + token + "\"}");
        // A refused request leaves the ImageView without a drawable.
        assertNull(((ImageView) refused.findViewById(R.id.iv_cert)).getDrawable());
    }

    @Test
    public void eachSaveKeepsItsOwnFile() {
        BridgeWebView page = CertificateActivity2Test.companyPage();
        String token = UserConfig2.getLoginData().getData().getToken();
        Activity shown = open(page, "{\"userId\":104,\"courseId\":1001,\"token\":\"" + token + "\"}");

        shown.findViewById(R.id.tv_download).performClick();
        assertEquals("证书保存在根目录", ShadowToast.getTextOfLatestToast());
        AppDriver.run(200);
        shown.findViewById(R.id.tv_download).performClick();
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        // Two taps must give two separate files, not one file written twice.
        assertEquals(2, saved.length);
    }

    private static Activity open(BridgeWebView page, String certModel2) {
        page.callHandlerFromPage("h5_certificate2", certModel2, null);
        Intent started = AppDriver.nextStarted();
        assertEquals(CertificateActivity3.class.getName(), started.getComponent().getClassName());
        Activity shown = AppDriver.follow(started);
        // Gives the picture request time to answer before callers check the ImageView.
        AppDriver.run(2000);
        return shown;
    }
}
