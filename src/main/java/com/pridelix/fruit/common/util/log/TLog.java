package com.pridelix.fruit.common.util.log;

import android.util.Log;

/**
 * Log calls that take the caller's own tag.
 */
public class TLog {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
