/*
 * Settings screen with two switches: one loops a bundled beep sound and the other runs a repeating
 * vibration pattern. initView attaches both switches to onCheckedChanged, which dispatches on the
 * switch id. The sound branch creates a player through setMediaData and passes an on/off decision
 * to play. The vibration branch calls vibrate directly. The mediaPlayer and vibrator fields are
 * shared by these methods, and onDestroy turns both effects off before the activity goes away.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;

import java.io.IOException;

/**
 * @description 消息提示设置
 */
public class MsgNotifyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    // 声音振动控制
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.sw_voice)
    Switch swVoice;
    // 振动
    @BindView(R.id.sw_shake)
    Switch swShake;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgnotify;
    }

    @Override
    public void initView() {
        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });
        // 震动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Makes the hardware volume keys adjust the music stream, which is the same stream the
        // MediaPlayer plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        swVoice.setOnCheckedChangeListener(this);
        swShake.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Creates a new player on the beep raw resource and stores it in mediaPlayer. If an
     * IOException occurs, the field is set back to null, so play then does nothing. prepare runs
     * synchronously on the calling thread.
     */
    private MediaPlayer setMediaData() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.beep);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    /**
     * With playSound true, it starts the prepared player and sets it to loop. Otherwise it stops
     * and releases the player and clears the field, so any later start needs setMediaData again.
     * If the player is null, both branches do nothing.
     */
    private void play(boolean playSound) {
        if (playSound && mediaPlayer != null) {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } else if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 如果是true则震动
     */
    private void vibrate(boolean shouldVibrate) {
        if (shouldVibrate) {
            // 静止1秒，振动0.5秒，循环
            long[] pattern = {1000, 500};
            // A repeat index of 0 restarts the pattern from its first entry, so the vibration
            // continues until cancel is called.
            vibrator.vibrate(pattern, 0);
        } else {
            vibrator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases any playing sound and cancels the vibration, since both effects loop
        // and would otherwise keep running after the screen is gone.
        play(false);
        vibrate(false);
        super.onDestroy();
    }

    /**
     * Sound decision: set to true when the voice switch turns on, then forced to false unless the
     * ringer is in normal mode.
     */
    private boolean shouldPlay;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sw_voice:
                if (b) {
                    shouldPlay = true;
                    setMediaData();
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int ringerMode = audioManager.getRingerMode();
                    // In silent or vibrate ringer mode the player is still created, but
                    // play(false) immediately stops and releases it, so no sound is heard.
                    if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                        shouldPlay = false;
                    }
                } else {
                    shouldPlay = false;
                }
                play(shouldPlay);
                break;
            case R.id.sw_shake:
                // Unlike the sound switch, vibration does not check the ringer mode.
                vibrate(b);
                break;
            default:
                break;
        }
    }
}
