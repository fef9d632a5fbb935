// Stand-in for the Umeng share SDK (com.umeng.socialize), written from the app's calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in and the share helpers around it. No platform is contacted: the identity
 * comes from the Java system properties fruit.auth.uid, fruit.auth.name and fruit.auth.iconurl of
 * this machine.
 */
public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** The action number the SDK reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI singleton;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    /**
     * Calls onStart, then onComplete with uid, openid (the same value), name and iconurl when
     * fruit.auth.uid is set and not empty (name and iconurl only when set), else onCancel.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String uid = System.getProperty("fruit.auth.uid");
        if (uid == null || uid.isEmpty()) {
            Log.i(TAG, "sign-in with " + platform + " cancelled: fruit.auth.uid is not set");
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        putIfSet(data, "name", System.getProperty("fruit.auth.name"));
        putIfSet(data, "iconurl", System.getProperty("fruit.auth.iconurl"));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** Whether the platform's client app (QQ or WeChat) is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String clientPackage = platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** No platform screen is ever opened, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /** Nothing is held for an activity, so there is nothing to let go of. */
    public void release() {
        Log.d(TAG, "release");
    }

    private static void putIfSet(Map<String, String> data, String key, String value) {
        if (value != null && !value.isEmpty()) {
            data.put(key, value);
        }
    }
}
