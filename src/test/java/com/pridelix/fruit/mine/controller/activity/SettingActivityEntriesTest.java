/*
 * Tests the entries on the settings screen and the clearing of the cache size shown there, using
 * local helpers rather than LoginActivityTest's. This class's tap clicks, runs the looper and
 * returns the next started intent, so an entry can be checked without opening its screen. setUp
 * uses AppDriver.server instead of a fresh server. tearDown gives pending work 100 ms before the
 * next test.
 */
package com.pridelix.fruit.mine.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.Constant;
import com.pridelix.fruit.R;
import com.pridelix.fruit.course.controller.activity.ModifyPswActivity;
import com.pridelix.fruit.course.controller.activity.MsgNotifyActivity;
import com.pridelix.fruit.course.controller.activity.PersonalInfoActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityEntriesTest {

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        // Lets work posted by the last step finish, so it does not run during the next test.
        AppDriver.run(100);
    }

    /** Home → Me tab → the settings icon. */
    private static Activity settingsFromMeTab() {
        // Opens Home, Me tab, then the settings icon, and returns the settings activity that was
        // started.
        Activity home = AppDriver.launch(HomeActivity.class);
        tap(home, R.id.home4);
        // Drains every intent queued so far, so the intent returned after the settings tap is the
        // settings screen's own.
        while (AppDriver.nextStarted() != null) {
        }
        return AppDriver.follow(tap(home, R.id.iv_setting));
    }

    /**
     * Returns the next recorded intent, or null when the click started nothing.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.run(300);
        return AppDriver.nextStarted();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Creates the directory if needed and writes size zero bytes, so the file adds exactly size
     * bytes to the cache total.
     */
    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void showsAccountVersionAndOpensEachEntry() {
        AppDriver.signIn("13800000001", "123456");
        Activity settings = settingsFromMeTab();
        assertEquals("13800000001", text(settings, R.id.tv_name));
        assertEquals("1.0", text(settings, R.id.tv_version));
        // Each entry queues an intent for its screen; only the target class name is checked, and
        // those screens are never created.
        assertEquals(PersonalInfoActivity.class.getName(), tap(settings, R.id.tv_name).getComponent().getClassName());
        assertEquals(ModifyPswActivity.class.getName(), tap(settings, R.id.tv_modifyPsw).getComponent().getClassName());
        assertEquals(MsgNotifyActivity.class.getName(), tap(settings, R.id.tv_msgNotify).getComponent().getClassName());

        // About Us is followed and given 1000 ms, so the text it fetches has arrived before the
        // assertion.
        Activity about = AppDriver.follow(tap(settings, R.id.tv_aboutUs));
        AppDriver.run(1000);
        assertTrue(about instanceof AboutUsActivity);
        // The first ad of category ad_cat_us, the text Settings fetches for it.
        assertEquals("关于我们：学院介绍", text(about, R.id.tv_about_us));
    }

    @Test
    public void cacheSizeIsClearedOnlyAfterConfirmAndRecounted() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        File internal = file(app.getCacheDir(), "cached.bin", 1024);
        File external = file(app.getExternalCacheDir(), "cached.bin", 512);
        File image = file(new File(Environment.getExternalStorageDirectory(), Constant.IMAG_CACHE_PATH), "img.bin", 2048);
        Activity settings = AppDriver.launch(SettingActivity.class);
        // 1024 + 512 + 2048 = 3584 bytes, and 3584 / 1024 = 3.5, shown as 3.50KB; this shows that
        // all three locations are counted.
        assertEquals("3.50KB", text(settings, R.id.tv_cache));

        // The cache row asks for confirmation first, and the dialog's message is checked.
        tap(settings, R.id.fl_cleanCache);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Cancelling deletes nothing, and the shown size stays 3.50KB.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.run(1500);
        assertTrue(internal.exists() && external.exists() && image.exists());
        assertEquals("3.50KB", text(settings, R.id.tv_cache));

        tap(settings, R.id.fl_cleanCache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(1500);
        assertFalse(internal.exists() || external.exists() || image.exists());
        assertEquals("0B", text(settings, R.id.tv_cache));
    }
}
