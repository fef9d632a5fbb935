/*
 * Checks that the agreement link on the login screen starts AgreeActivity, which shows the
 * agreement title and text, and that its title-bar back button finishes it.
 */
package com.pridelix.fruit.home;

import android.content.Intent;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgreeActivityTest {

    @Test
    public void opensFromTheLoginScreenAndCloses() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.tv_agree).performClick();
        // The click starts the agreement screen; follow then builds that screen from the started
        // intent.
        Intent next = AppDriver.nextStarted();
        assertEquals(AgreeActivity.class.getName(), next.getComponent().getClassName());

        AgreeActivity agree = (AgreeActivity) AppDriver.follow(next);
        assertTrue(AppDriver.texts(agree).contains("用户协议"));
        assertTrue(AppDriver.allText(agree).contains("即表示您同意遵守本协议"));
        agree.findViewById(R.id.core_title_left).performClick();
        // performClick runs synchronously, so the screen is already finishing without any run.
        assertTrue(agree.isFinishing());
    }
}
