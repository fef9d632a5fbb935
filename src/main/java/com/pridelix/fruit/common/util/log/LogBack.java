package com.pridelix.fruit.common.util.log;

import android.util.Log;

/**
 * Logger reached through the shared {@link #print} instance: LogBack.print.info(...).
 */
public class LogBack {

    private static final String TAG = "LogBack";

    public static final LogBack print = new LogBack();

    private LogBack() {
    }

    /**
     * The parts are joined with no separator into one line.
     */
    public void info(String... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (String msg : msgs) {
                sb.append(msg);
            }
        }
        Log.i(TAG, sb.toString());
    }

    public void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
