// Stand-in for the Umeng common SDK (com.umeng.commonsdk), written from the app's calls.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * SDK start-up. Nothing is set up, since no Umeng service is used; the call is only logged.
 */
public class UMConfigure {

    private static final String TAG = "UMConfigure";

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d(TAG, "init deviceType=" + deviceType);
    }
}
