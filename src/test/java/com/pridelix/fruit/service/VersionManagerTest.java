/*
 * Checks the update prompt on Home. The published update is a JSON file whose path goes in the
 * system property fruit.update.json. A version that is not newer shows no dialog. A newer one
 * shows a dialog naming the version and the release note. Confirming the dialog downloads the APK
 * from a local JDK HttpServer into external storage. tearDown clears the property and stops the
 * server, so nothing carries over between tests.
 */
package com.pridelix.fruit.service;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionManagerTest {

    /**
     * Created only by the download test; tearDown stops it only when it exists.
     */
    private HttpServer apkServer;

    @After
    public void tearDown() {
        System.clearProperty("fruit.update.json");
        if (apkServer != null) {
            apkServer.stop(0);
        }
    }

    @Test
    public void noNewerVersionLeavesHomeAsItIs() throws Exception {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        // With nothing published, Home shows no update dialog.
        assertNull(updateDialog());

        // Publishing version code 1 still shows no dialog, so 1 does not count as newer than the
        // app. Port 9 is never contacted.
        publish("1", "1.0", "http://127.0.0.1:9/fruit.apk");
        home = AppDriver.launch(HomeActivity.class);
        assertNull(updateDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void newerVersionAsksThenDownloads() throws Exception {
        byte[] apk = "PK fruit 2.0".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; the published URL is built from the port
        // actually bound.
        apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkServer.createContext("/fruit-2.0.apk", ex -> {
            // The exact length is sent, so the client can tell when the download is complete.
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        apkServer.start();
        publish("2", "2.0", "http://127.0.0.1:" + apkServer.getAddress().getPort() + "/fruit-2.0.apk");

        AppDriver.grantPermissions();
        AppDriver.launch(HomeActivity.class);
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message must name V2.0 and include the release note.
        assertTrue(message, message.contains("V2.0") && message.contains("企业专区"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(100);
        // The download finishes off the test thread, so this polls up to 100 × 50 ms = 5 s until
        // the file exists with the full length.
        File saved = new File(Environment.getExternalStorageDirectory(), "AppUpdate/appupdate.apk");
        for (int i = 0; i < 100 && !(saved.isFile() && saved.length() == apk.length); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    /** The update the (stand-in) update service publishes. */
    private static void publish(String versionCode, String versionName, String url) throws Exception {
        // The temp file is deleted when the JVM exits; the app finds it only through the system
        // property set below.
        File json = File.createTempFile("update", ".json");
        json.deleteOnExit();
        Files.write(json.toPath(), ("{\"versionCode\":\"" + versionCode + "\",\"versionName\":\"" + versionName
                + "\",\"downloadURL\":\"" + url + "\",\"releaseNote\":\"新增企业专区\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fruit.update.json", json.getPath());
    }

    /**
     * Returns the first showing AlertDialog whose message starts with the update prompt's prefix,
     * or null when none is showing.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null && message.getText().toString().startsWith("当前最新版本为")) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }
}
