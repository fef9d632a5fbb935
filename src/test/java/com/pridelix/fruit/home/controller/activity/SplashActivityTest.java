/*
 * Covers the splash screen's exits: the countdown label, and the timed hand-off to home for a
 * logged-out or personal user. It also covers the skip button sending the second account to the
 * corp screen, the bundled image shown when the ad call fails, and backing out before the
 * countdown ends. Each path is checked through the intent captured by AppDriver.nextStarted and
 * the splash's isFinishing state.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.corp.CorpActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loggedOutStartEndsOnHomeWithFirstTabFromServer() {
        AppDriver.grantPermissions();
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        // The label shows the countdown before any time has passed.
        assertEquals("1 s", splash.btnTimer.getText().toString());

        // 2000 ms covers the countdown, after which the splash has started home and is finishing.
        AppDriver.run(2000);
        Intent home = AppDriver.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_NEW_TASK, tested by masking the flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());

        Activity activity = AppDriver.follow(home);
        AppDriver.run(2000);
        // Finding a course name and a news title in the home text shows the first tab's content
        // came from the server.
        String text = AppDriver.allText(activity);
        assertTrue(text, text.contains("水果店选址与陈列"));
        assertTrue(text, text.contains("冷链物流新标准发布"));
        // The slide ads reached the banner: a tap on a slide asks a logged-out user to sign in.
        ViewGroup slides = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.top_banner)).getChildAt(0);
        slides.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void companyUserSkipOpensCorp() {
        // For this account, skipping the countdown opens CorpActivity instead of home.
        AppDriver.signIn("13900000002", "123456");
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        // Tapping the timer skips the wait, so no run() is needed before the start is read.
        splash.btnTimer.performClick();

        Intent next = AppDriver.nextStarted();
        assertEquals(CorpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The corp screen stays open once followed.
        assertFalse(AppDriver.follow(next).isFinishing());
    }

    @Test
    public void personalUserOpensHome() {
        AppDriver.signIn("13800000001", "123456");
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        AppDriver.run(2000);

        Intent next = AppDriver.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedAdCallShowsBundledSplash() throws Exception {
        // With the server down the ad call fails and the splash falls back to its bundled image;
        // the finally block restores the server for later tests.
        AppDriver.server().stop();
        try {
            SplashActivity splash = AppDriver.launch(SplashActivity.class);
            Thread.sleep(1000); // Glide decodes on its own threads
            AppDriver.run(300);
            // icon_splash is a plain 2e9e4f image; the ad images the server makes have other colours.
            Bitmap bitmap = ((BitmapDrawable) splash.ivSpalsh.getDrawable()).getBitmap();
            // A single pixel suffices because, per the comment above, the bundled image is one
            // colour and the ads differ.
            assertEquals(0xff2e9e4f, bitmap.getPixel(1, 1));
        } finally {
            AppDriver.freshServer();
        }
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        // The returned server is unused; the call is made only for its effect before the splash
        // starts.
        AppDriver.server();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        AppDriver.run(500);
        // the user backs out of the splash before the countdown ends
        controller.get().onBackPressed();
        // Taking the activity through pause, stop and destroy mirrors a real back-out; 2000 ms
        // later, past the countdown's end, nothing may have been started.
        controller.pause().stop().destroy();
        AppDriver.run(2000);
        assertNull(AppDriver.nextStarted());
    }
}
