// Stand-in for the Pgyer SDK (com.pgyersdk), written from the app's calls.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Update check. Instead of asking the Pgyer service, it reads the JSON file named by the Java
 * system property fruit.update.json (keys versionCode, versionName, downloadURL, releaseNote).
 * When the property is set and the file holds a JSON object, the registered listener gets
 * onUpdateAvailable with that text; otherwise onNoUpdateAvailable. The answer is posted to the
 * main thread and dropped if unregister() ran first.
 */
public class PgyUpdateManager {

    private static final String TAG = "PgyUpdateManager";
    private static final String UPDATE_PROPERTY = "fruit.update.json";

    private static UpdateManagerListener sListener;

    public static void register(Activity activity, final UpdateManagerListener listener) {
        sListener = listener;
        final String appInfo = readConfiguredUpdate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || sListener != listener) {
                    return;
                }
                if (appInfo == null) {
                    listener.onNoUpdateAvailable();
                } else {
                    listener.onUpdateAvailable(appInfo);
                }
            }
        });
    }

    public static void unregister() {
        sListener = null;
    }

    private static String readConfiguredUpdate() {
        String path = System.getProperty(UPDATE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            new JSONObject(text);
            return text;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no readable update in " + path, e);
            return null;
        }
    }
}
