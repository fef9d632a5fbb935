/*
 * Follows the camera path of CorpActivity's upload. The capture intent's output URI points into
 * the app's file provider under cache. Bytes written through the content resolver land in
 * cache/output_image.jpg. After the camera result and the crop, the uploaded bytes equal the bytes
 * written.
 */
package com.pridelix.fruit.service;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.pridelix.fruit.R;
import com.pridelix.fruit.corp.CorpActivity;
import com.pridelix.fruit.corp.CorpActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    @Test
    public void cameraWritesThroughProviderIntoCacheAndUploads() throws Exception {
        CorpActivity corp = CorpActivityTest.startUpload(R.id.tv_photo);
        ShadowActivity.IntentForResult camera = shadowOf(corp).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.pridelix.fruit/cache/output_image.jpg", output.toString());

        // Four bytes are enough to compare the content end to end.
        byte[] photo = {9, 8, 7, 6};
        try (OutputStream out = corp.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        assertArrayEquals(photo, Files.readAllBytes(new File(corp.getCacheDir(), "output_image.jpg").toPath()));
        // RESULT_OK comes with null data; the photo is already in the cache file the URI points
        // to.
        shadowOf(corp).receiveResult(camera.intent, Activity.RESULT_OK, null);

        CorpActivityTest.crop(corp);
        assertArrayEquals(photo, CorpActivityTest.uploaded(corp));
    }
}
