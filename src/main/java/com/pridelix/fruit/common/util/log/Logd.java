package com.pridelix.fruit.common.util.log;

import android.util.Log;

/**
 * Short static log calls under one tag.
 */
public class Logd {

    private static final String TAG = "Logd";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Flow tracing (which handler ran, what came back); written at info level.
     */
    public static void f(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
