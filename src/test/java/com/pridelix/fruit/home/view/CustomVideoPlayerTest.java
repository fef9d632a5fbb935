/*
 * Robolectric tests that drive the video course screen through its player, then read back from the
 * server what was recorded for each lesson. Each test opens a course with the helpers in
 * VideoCourseActivity2Test, starts a lesson and fakes playback with play. It then makes the player
 * send progress, either by completing or by switching lessons, and checks the watch fractions that
 * lessons fetches. Progress reports are throttled, so a test sleeps THROTTLE before any play whose
 * report must get through.
 */
package com.pridelix.fruit.home.view;

import android.graphics.Color;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test;
import com.pridelix.fruit.course.model.bean.CourseCatalogJson2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.DURATION;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.catalog;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.leave;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.open;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.play;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.showCatalog;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.startFirst;
import static com.pridelix.fruit.course.controller.activity.VideoCourseActivity2Test.startLesson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomVideoPlayerTest {

    /** The player sends no progress within 3 s of the previous attempt. */
    private static final long THROTTLE = 3100;

    @Before
    public void setUp() {
        // Resets the server data, so the play count and watch fractions asserted below start from
        // the same seeded state in every test.
        AppDriver.freshServer();
        AppDriver.grantPermissions();
        VideoCourseActivity2Test.host();
        // Signs in the personal account; lessons() queries with user pk 101, and these checks
        // assume that pk is this account's.
        AppDriver.signIn("13800000001", "123456");
    }

    @Test
    public void startCountsAPlayAndAFinishedLessonShowsInCatalogAndDetail() throws Exception {
        ActivityController<VideoCourseActivity2> c = open(1001L);
        VideoCourseActivity2 page = c.get();
        // Starting the first lesson counts a play; the count text checked after 800 ms of looper
        // time already includes it.
        CustomVideoPlayer player = startFirst(page);
        AppDriver.run(800);
        assertEquals("357次", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());

        // Waits out the 3 s throttle since the start's report; otherwise the progress sent on
        // completion would be dropped.
        Thread.sleep(THROTTLE);
        play(player, DURATION - 500);
        // Completion after playing to 500 ms before the end makes the server store a watch
        // fraction of 1.0 for lesson one.
        player.onAutoCompletion();
        AppDriver.run(1500);
        assertEquals(1.0, lessons(1001L).get(0).getWatchPerc(), 0.001);
        // In the catalog, the finished lesson's name turns black while the unwatched second lesson
        // stays gray.
        TextView first = catalog(page).getChildAt(0).findViewById(R.id.tv_listName);
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        TextView second = catalog(page).getChildAt(1).findViewById(R.id.tv_listName);
        assertEquals(Color.GRAY, second.getCurrentTextColor());
        // One finished lesson out of three gives 1/3, shown as 33.3%.
        assertEquals("(共3节，已观看33.3%)", ((TextView) page.findViewById(R.id.tv_lesson_num)).getText().toString());
    }

    @Test
    public void progressIsCappedToTheTrialAndThrottled() throws Exception {
        // a trial watched past its length reports the trial length only
        ActivityController<VideoCourseActivity2> c = open(1004L);
        CustomVideoPlayer player = startFirst(c.get());
        showCatalog(c.get());
        Thread.sleep(THROTTLE);
        // Playing 300000 ms on this trial course runs past the trial, and play returns the
        // trial-ended text.
        assertEquals("试播结束", play(player, 300000));
        // Switching lessons sends lesson one's progress, capped to the trial length, which the
        // server stores as a fraction of 0.2.
        startLesson(c.get(), 1);
        AppDriver.run(1000);
        assertEquals(0.2, lessons(1004L).get(0).getWatchPerc(), 0.001);
        // Closes this course screen before the next one is opened on the same thread.
        leave(c);

        // a second report within 3 s of the first is dropped
        c = open(1001L);
        player = startFirst(c.get());
        showCatalog(c.get());
        Thread.sleep(THROTTLE);
        // This report follows the THROTTLE sleep, so lesson one's progress is kept and stored as
        // 0.5.
        play(player, 300000);
        player = startLesson(c.get(), 1);
        AppDriver.run(1000);
        // Lesson two is played and left within 3 s of the previous report, so its progress is
        // dropped: fraction 0.0 and looked still 0.
        play(player, 300000);
        startLesson(c.get(), 2);
        AppDriver.run(1000);
        List<CourseCatalogJson2.DataBean> lessons = lessons(1001L);
        assertEquals(0.5, lessons.get(0).getWatchPerc(), 0.001);
        assertEquals(0.0, lessons.get(1).getWatchPerc(), 0.001);
        assertTrue(lessons.get(1).getLooked() == 0);
    }

    /**
     * Fetches the catalog for a course and user 101 synchronously; the list order matches the
     * catalog rows, so get(0) is lesson one.
     */
    private static List<CourseCatalogJson2.DataBean> lessons(long coursePk) {
        return HttpManager.getService().lessonInfo3(coursePk, 101L).toBlocking().first().getData();
    }
}
