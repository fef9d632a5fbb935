/*
 * Robolectric tests for CourseActivity's studying and finished lists and for its certificate
 * rules, run against a freshly reset stub server while signed in. setUp records watch progress
 * through the app's service, so that lessons 2001 to 2003 of course 1001 are complete and lesson
 * 2009 of course 1004 is only partly watched. passExam answers course 1001's exam correctly, using
 * the answers in stubs/server/seed.json, and requires a score of 100. Before that call, the
 * finished row's certificate button is refused; after it, the button starts CertificateActivity
 * and the score is shown.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.home.controller.activity.CertificateActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.model.bean.CourseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
        // the user has watched every lesson of 1001 and a trial part of 1004's first lesson
        for (long lesson = 2001; lesson <= 2003; lesson++) {
            // Each of lessons 2001, 2002 and 2003 gets 540 of 540 with ratio 1, which leaves
            // course 1001 among the finished courses.
            HttpManager.getService().upCoursePerc(0, 101, 1001, lesson, 540, 540, 1).toBlocking().first();
        }
        // 120 of 600 (ratio 0.2) on lesson 2009 is the partial trial; it leaves course 1004 among
        // the studying courses.
        HttpManager.getService().upCoursePerc(0, 101, 1004, 2009, 600, 120, 0.2).toBlocking().first();
    }

    @Test
    public void meTabOpensStudyingAndFinishedCourses() {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home4).performClick();
        AppDriver.run(500);

        home.findViewById(R.id.tv_studingCourse).performClick();
        AppDriver.run(100);
        CourseActivity studying = (CourseActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        // The list is read from the adapter's data, not from laid-out views, so it also catches
        // rows that were not drawn.
        assertEquals(Arrays.asList("水果营养与搭配"), names(studying));
        String text = AppDriver.allText(studying);
        // The progress text is checked anywhere in the screen's text, not in a particular view.
        assertTrue(text, text.contains("7%"));

        home.findViewById(R.id.tv_finishedCourse).performClick();
        AppDriver.run(100);
        CourseActivity finished = (CourseActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        assertEquals(Arrays.asList("苹果品种识别"), names(finished));
        assertEquals(View.VISIBLE, row(finished).findViewById(R.id.tv_certificate).getVisibility());
    }

    @Test
    public void otherFlagsAreRefusedAndTheCertificateNeedsAPassedExam() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Flag 0 is neither of the supported list types, so the screen is expected to report it by
        // toast.
        UIHelper.showCourseActivity(host, 0);
        AppDriver.follow(AppDriver.nextStarted());
        assertEquals("不支持的课程类型", VideoCourseActivity2Test.toast());

        UIHelper.showCourseActivity(host, CourseActivity.FINISHED);
        CourseActivity finished = (CourseActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        row(finished).findViewById(R.id.tv_certificate).performClick();
        AppDriver.run(500);
        assertEquals("考试未通过无法查看证书！", VideoCourseActivity2Test.toast());
        // A refused certificate starts no screen at all.
        assertEquals(null, AppDriver.nextStarted());

        passExam(1001);
        row(finished).findViewById(R.id.tv_certificate).performClick();
        AppDriver.run(500);
        Intent certificate = AppDriver.nextStarted();
        assertEquals(CertificateActivity.class.getName(), certificate.getComponent().getClassName());
        // The examscore extra carries the course name along with the score.
        assertTrue(certificate.getStringExtra("examscore").contains("苹果品种识别"));
    }

    @Test
    public void finishedCourseShowsThePassedExamsScore() throws Exception {
        passExam(1001);
        UIHelper.showCourseActivity(Robolectric.buildActivity(Activity.class).setup().get(), CourseActivity.FINISHED);
        CourseActivity finished = (CourseActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        assertEquals("100分", ((TextView) row(finished).findViewById(R.id.tv_score)).getText().toString());
    }

    private static List<String> names(CourseActivity page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Every item in the adapter data is cast to CourseBean, so any other item type would throw
        // here.
        for (Object course : ((com.pridelix.fruit.course.controller.adapter.CourseAdaper) list.getAdapter()).getData()) {
            out.add(((CourseBean) course).getNm());
        }
        return out;
    }

    private static View row(CourseActivity page) {
        // getChildAt(0) is the first laid-out row, and these lists hold a single course.
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /** Answers the course's exam with the right options, read from the seed. */
    private static void passExam(long coursePk) throws Exception {
        // The path is relative, so it resolves against the working directory the tests run from.
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        JsonArray answers = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            // Exams for other courses are skipped, so only the requested course gets answers.
            if (exam.get("onlineCoursePk").getAsLong() != coursePk) {
                continue;
            }
            for (JsonElement t : exam.getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                for (JsonElement i : topic.getAsJsonArray("items")) {
                    // An option counts as correct when its optCd equals the topic's answer; each
                    // match adds one answer object with multiselect "0".
                    if (i.getAsJsonObject().get("optCd").getAsString().equals(topic.get("answer").getAsString())) {
                        JsonObject a = new JsonObject();
                        a.addProperty("onlineExamPk", exam.get("onlineExamPk").getAsString());
                        a.addProperty("onlineExamTopicPk", topic.get("onlineExamTopicPk").getAsString());
                        a.addProperty("onlineExamTopicItmPk", i.getAsJsonObject().get("onlineExamTopicItmPk").getAsString());
                        a.addProperty("multiselect", "0");
                        answers.add(a);
                    }
                }
            }
        }
        // The server's score for the submitted answers must be exactly 100, otherwise the helper
        // fails the calling test.
        assertEquals(100, (int) HttpManager.getService().examSubmit(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                answers.toString())).toBlocking().first().getData());
    }
}
