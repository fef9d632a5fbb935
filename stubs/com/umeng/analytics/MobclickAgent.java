// Stand-in for the Umeng analytics SDK (com.umeng.analytics), written from the app's calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Page statistics. Nothing is collected or sent; each call is only logged.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }
}
