package com.pridelix.fruit;

import android.app.Activity;
import android.content.Intent;

import com.pridelix.fruit.home.controller.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's launcher (not part of the test run): does the host's part and no more.
 * Robolectric creates the application from the manifest; this launches the launcher activity,
 * runs the looper for a bounded time, follows each activity the app starts, and for each screen
 * prints its visible texts and writes a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        AppDriver.grantPermissions();
        Activity activity = AppDriver.launch(SplashActivity.class);
        // Gives the start-up ad real time to arrive on the io threads while the looper's clock
        // stands, so the screenshot shows the ad with the countdown still running.
        Thread.sleep(1000);
        AppDriver.run(300);
        int screen = 1;
        show(activity, screen++);
        // The splash waits 2 s before it opens home; HomeFragment2 reloads every 60 s, so the
        // looper only ever runs for a bounded time.
        for (int i = 0; i < 10; i++) {
            AppDriver.run(1000);
            Intent next = AppDriver.nextStarted();
            if (next == null) {
                continue;
            }
            activity = AppDriver.follow(next);
            AppDriver.run(2000);
            show(activity, screen++);
        }
        show(activity, screen);
    }

    private static void show(Activity activity, int number) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("==== screen " + number + ": " + name);
        for (String text : AppDriver.texts(activity)) {
            System.out.println("  " + text);
        }
        File file = AppDriver.screenshot(activity, new File("target/screens/" + number + "-" + name + ".png"));
        System.out.println("  screenshot: " + file.getPath());
    }
}
