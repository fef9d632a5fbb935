/*
 * Tests the message notify screen, where two switches start and stop a looping beep and a
 * vibration pattern. The MediaPlayer under test is read from the activity's private mediaPlayer
 * field, and its state is checked through Robolectric shadows. Ringer mode decides whether the
 * beep plays. Destroying the screen must stop both the beep and the vibration.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.Switch;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.mine.controller.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgNotifyActivityTest {

    /**
     * Lets any sound or vibration work still posted by the screen run before the next test starts.
     */
    @After
    public void tearDown() {
        AppDriver.run(100);
    }

    /**
     * Signs in and opens the screen the way a user does, through the settings row.
     */
    private static Activity fromSettings() {
        AppDriver.signIn("13800000001", "123456");
        Activity settings = AppDriver.launch(SettingActivity.class);
        settings.findViewById(R.id.tv_msgNotify).performClick();
        AppDriver.run(200);
        return AppDriver.follow(AppDriver.nextStarted());
    }

    @Test
    public void switchesTurnBeepAndVibrationOnAndOff() throws Exception {
        // The host's player needs to know the clip: the 8 kHz beep lasts about 150 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Activity notify = fromSettings();
        Switch voice = notify.findViewById(R.id.sw_voice);
        Switch shake = notify.findViewById(R.id.sw_shake);
        Vibrator vibrator = (Vibrator) notify.getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrator pattern {1000, 500} waits 1000 ms then vibrates 500 ms; repeat index 0 loops
        // the whole pattern from its start.
        shake.setChecked(true);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertArrayEquals(new long[]{1000, 500}, shadowOf(vibrator).getPattern());
        assertEquals(0, shadowOf(vibrator).getRepeat());
        shake.setChecked(false);
        assertFalse(shadowOf(vibrator).isVibrating());

        voice.setChecked(true);
        // The player only exists after the voice switch is on, so it is read after toggling.
        MediaPlayer player = player(notify);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        voice.setChecked(false);
        // END means the player was released, not only paused, when the switch went off.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Silent or vibrate ringer mode: the beep is set up but not played, and released at once.
        ((AudioManager) notify.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        voice.setChecked(true);
        assertNull(player(notify));
    }

    @Test
    public void leavingTheScreenEndsBeepAndVibration() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        AppDriver.signIn("13800000001", "123456");
        // Built directly with a controller so the test can drive the pause, stop and destroy
        // lifecycle itself.
        ActivityController<MsgNotifyActivity> screen = Robolectric.buildActivity(MsgNotifyActivity.class).setup();
        MsgNotifyActivity notify = screen.get();
        Vibrator vibrator = (Vibrator) notify.getSystemService(Context.VIBRATOR_SERVICE);
        ((Switch) notify.findViewById(R.id.sw_shake)).setChecked(true);
        ((Switch) notify.findViewById(R.id.sw_voice)).setChecked(true);
        MediaPlayer player = player(notify);

        // Runs the full shutdown order, so stopping may happen in any of these callbacks.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * Reads the activity's private mediaPlayer field by reflection, giving null when none is held.
     */
    private static MediaPlayer player(Activity a) throws Exception {
        Field f = MsgNotifyActivity.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(a);
    }
}
