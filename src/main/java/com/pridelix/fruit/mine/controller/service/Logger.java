package com.pridelix.fruit.mine.controller.service;

import android.util.Log;

/**
 * These are static wrappers over android.util.Log, all gated by LOG_ENABLE. Since LOG_ENABLE is
 * the constant true, every call reaches Log.
 */
public class Logger {
    /**
     * 日志工具类，根据取值不同决定是否打印
     */
    private static final boolean LOG_ENABLE = true;

    /**
     * 输出INFO级别的日志。
     *
     * @param tag 信息TAG
     * @param msg 信息内容
     */
    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    /**
     * 输出VERBOSE级别的日志。
     *
     * @param tag 信息TAG
     * @param msg 信息内容
     */
    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    /**
     * 输出DEBUG级别的日志。
     *
     * @param tag 信息TAG
     * @param msg 信息内容
     */
    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    /**
     * 输出WARN级别的日志。
     *
     * @param tag 信息TAG
     * @param msg 信息内容
     */
    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    /**
     * 输出ERROR级别的日志。
     *
     * @param tag 信息TAG
     * @param msg 信息内容
     */
    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }
}
