/*
 * Robolectric tests for the personal info screen, opened from the home screen's Me tab. They cover
 * the profile fields it loads, an avatar taken from the album or the camera, passed through the
 * crop screen and uploaded, a sex picked on a result screen, and the checks made on save. Helpers
 * drive the UI with taps followed by looper runs. They answer each startActivityForResult by hand
 * through ShadowActivity.receiveResult and read what the server holds through the HTTP service.
 * The tests show that an upload alone does not change the server profile; only save writes the new
 * avatar, name and sex.
 */
package com.pridelix.fruit.course.controller.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import server.FruitServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void setUp() {
        // Each test gets a fresh server, so profile edits made by one test do not reach the next.
        AppDriver.freshServer();
    }

    @After
    public void tearDown() {
        // Gives work still posted from the last steps of a test 100 ms to run before the next test
        // starts.
        AppDriver.run(100);
    }

    /** Home → Me tab → the name line, as the user opens the screen. */
    private static Activity personalInfoFromMeTab() {
        Activity home = AppDriver.launch(HomeActivity.class);
        // The Me tab may start activities; the empty loop drains those intents so the next
        // nextStarted() is the one started by the name line.
        tap(home, R.id.home4);
        while (AppDriver.nextStarted() != null) {
        }
        tap(home, R.id.tv_loginReg);
        Activity info = AppDriver.follow(AppDriver.nextStarted());
        // Lets the screen load the profile from the server before the test reads its fields.
        AppDriver.run(1000);
        // Drains for-result starts made while the screen opened, so later reads of the next
        // for-result start see only requests caused by the test's own taps.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
        }
        return info;
    }

    /** A tap, then the looper runs (Butter Knife takes the next tap only after that). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.run(300);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static long userPk() {
        // The user pk comes from the login data stored at sign-in.
        return UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk();
    }

    private static String serverAvatar() {
        // Reads the avatar from the server's profile rather than the screen, so asserts see what
        // was actually saved.
        return HttpManager.getService().persInfo(userPk()).toBlocking().first().getData().getImgUrl();
    }

    private static byte[] png(int color) throws Exception {
        // An 8 by 8 bitmap of one colour compressed to PNG; each test passes its own colour, so
        // the bytes differ between images.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps the avatar row, then the popup's album or camera entry. */
    private static void tapAvatarEntry(Activity info, int entry) {
        tap(info, R.id.fl_headImag);
        // The avatar row's popup is the latest popup window the application shadow recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(entry).performClick();
        AppDriver.run(100);
    }

    /** Answers the album's GET_CONTENT with a picked image file. */
    private static void pickFromAlbum(Activity info, byte[] image) throws Exception {
        tapAvatarEntry(info, R.id.tv_album);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        // The album entry must ask for GET_CONTENT; the file written next stands in as the user's
        // pick.
        assertEquals("android.intent.action.GET_CONTENT", album.intent.getAction());
        File picked = new File(info.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(image);
        }
        // Hands back the file's URI as the picker's result data, as an album app would.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Once it has the picked image, the app starts the crop screen, which crop() answers.
        crop(info);
    }

    /** Runs the crop screen the app started and hands its result back. */
    private static void crop(Activity info) {
        ShadowActivity.IntentForResult cropRequest = shadowOf(info).getNextStartedActivityForResult();
        // UCrop's request code shows the request came from the crop step and routes the result
        // back to it.
        assertEquals(UCrop.REQUEST_CROP, cropRequest.requestCode);
        Activity crop = AppDriver.follow(cropRequest.intent);
        // Passes the crop screen's own result code and intent back to the info screen, as the
        // system would on return.
        shadowOf(info).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // 1500 ms lets the upload of the cropped image finish before the toast is read.
        AppDriver.run(1500);
    }

    @Test
    public void editsProfileWithAlbumAvatarAndSex() throws Exception {
        // Permissions are granted up front so the album path needs no permission dialog.
        AppDriver.grantPermissions();
        AppDriver.signIn("13800000002", "abc123");
        Activity info = personalInfoFromMeTab();
        assertEquals("老王", text(info, R.id.et_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("10年", text(info, R.id.tv_year));
        assertEquals("老王水果店", text(info, R.id.et_unitName));
        assertEquals("门店", text(info, R.id.et_department));
        assertEquals("13800000002", text(info, R.id.tv_phone));
        assertEquals("laowang@example.com", text(info, R.id.et_email));
        // Kept to show below that the upload alone leaves the server's avatar unchanged.
        String oldAvatar = serverAvatar();

        pickFromAlbum(info, png(0xff00aa00));
        assertEquals("头像上传成功！请点击保存按钮", toast());
        // Uploaded, but the profile keeps its avatar until save.
        assertEquals(oldAvatar, serverAvatar());

        // The sex row starts its chooser for result with request code 202; the chosen value comes
        // back through receiveResult and updates the label.
        tap(info, R.id.fl_sex);
        ShadowActivity.IntentForResult sexRequest = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(202, sexRequest.requestCode);
        Activity sex = AppDriver.follow(sexRequest.intent);
        sex.findViewById(R.id.rb_woman).performClick();
        shadowOf(info).receiveResult(sexRequest.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(info, R.id.tv_sex));

        ((EditText) info.findViewById(R.id.et_name)).setText("王老板");
        tap(info, R.id.tv_save);
        // A further 1200 ms after the tap's own 300 ms lets the save request finish and the screen
        // finish.
        AppDriver.run(1200);
        assertEquals("信息提交成功", toast());
        assertTrue(info.isFinishing());
        // Save updates the locally stored login data as well as the server: name, and an image URL
        // under /upload/ that matches the server's avatar.
        LoginJson.DataBean.UserInfoBean stored = UserConfig2.getLoginData().getData().getUserInfo();
        assertEquals("王老板", stored.getNkNm());
        assertTrue(stored.getImgUrl().contains("/upload/"));
        assertEquals(stored.getImgUrl(), serverAvatar());
        assertEquals("女", HttpManager.getService().persInfo(userPk()).toBlocking().first().getData().getSex());
    }

    @Test
    public void cameraAvatarAsksForPermissionAndWritesThroughFileProvider() throws Exception {
        // No grantPermissions here, so the camera entry must ask for CAMERA first.
        AppDriver.signIn("13800000002", "abc123");
        Activity info = personalInfoFromMeTab();
        String[] camera = {Manifest.permission.CAMERA};

        tapAvatarEntry(info, R.id.tv_photo);
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a for-result start with request code 2;
        // reading it here clears it, so the null check below sees only new starts.
        assertEquals(2, shadowOf(info).getNextStartedActivityForResult().requestCode);
        // The denial is delivered by hand; the app shows a toast and starts no capture.
        info.onRequestPermissionsResult(2, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了允许,可以在设置中打开权限", toast());
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // The shadow must also hold the grant, or a permission check after the callback would
        // still fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.onRequestPermissionsResult(2, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent carries the content URI the camera must write to; the expected value
        // shows it is served by the app's FileProvider from its cache directory.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.pridelix.fruit/cache/output_image.jpg", output.toString());
        byte[] photo = png(0xffaa0000);
        // The test plays the camera and writes the photo through the content resolver into that
        // URI.
        try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // A null result intent is enough: the app reads the photo from the URI it chose itself.
        shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(info);
        assertEquals("头像上传成功！请点击保存按钮", toast());
        // What the server stores is the photo the camera wrote.
        tap(info, R.id.tv_save);
        AppDriver.run(1200);
        String url = UserConfig2.getLoginData().getData().getUserInfo().getImgUrl();
        // Fetches the uploaded file by its URL and reads it one byte at a time, up to the photo's
        // length.
        try (InputStream in = new URL(url).openStream()) {
            byte[] got = new byte[photo.length];
            int n = 0;
            // If the stream ends early, the unread bytes stay zero and the array assert fails;
            // bytes past the photo's length are not read.
            while (n < got.length && in.read(got, n, 1) == 1) {
                n++;
            }
            assertArrayEquals(photo, got);
        }
    }

    @Test
    public void failedUploadSaysSo() throws Exception {
        AppDriver.grantPermissions();
        AppDriver.signIn("13800000002", "abc123");
        Activity info = personalInfoFromMeTab();
        // With the server stopped, the upload request fails and the app shows its failure toast.
        AppDriver.server().stop();
        try {
            pickFromAlbum(info, png(0xff0000aa));
            assertEquals("图片上传失败！图片过大", toast());
        } finally {
            // Restarts a server in finally so the tearDown and later tests have one even if an
            // assert above fails.
            AppDriver.freshServer();
        }
    }

    @Test
    public void saveChecksAvatarThenNameThenPhone() throws Exception {
        // A new account has no avatar yet.
        HttpManager.getService().sendCode("13700000009").toBlocking().first();
        // Registers a new account with the code the test server last issued for that number, so
        // its profile has no avatar.
        HttpManager.getService().register("13700000009", "123456", FruitServer.lastCode("13700000009"), 1).toBlocking().first();
        AppDriver.signIn("13700000009", "123456");
        Activity info = personalInfoFromMeTab();
        ((EditText) info.findViewById(R.id.tv_phone)).setText("12345");
        tap(info, R.id.tv_save);
        assertEquals("头像不能为空", toast());

        AppDriver.signIn("13800000002", "abc123");
        info = personalInfoFromMeTab();
        ((EditText) info.findViewById(R.id.et_name)).setText("");
        ((EditText) info.findViewById(R.id.tv_phone)).setText("12345");
        tap(info, R.id.tv_save);
        assertEquals("昵称不能为空", toast());
        ((EditText) info.findViewById(R.id.et_name)).setText("王老板");
        tap(info, R.id.tv_save);
        assertEquals("手机号码格式不对", toast());
        // A failed check keeps the screen open and sends nothing, so the server's name is still
        // the seeded one.
        assertFalse(info.isFinishing());
        assertEquals("老王", HttpManager.getService().persInfo(userPk()).toBlocking().first().getData().getNm());
    }
}
