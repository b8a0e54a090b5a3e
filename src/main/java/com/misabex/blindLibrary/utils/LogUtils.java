/*
 * Thin wrappers over android.util.Log; the one-argument forms use the "blindLibrary" tag.
 */
package com.misabex.blindLibrary.utils;

import android.util.Log;

/**
 * 日志工具类，未给出 tag 时使用默认 tag
 */
public class LogUtils {

    private static final String TAG = "blindLibrary";

    public static void d(String msg) {
        // String.valueOf logs a null message as "null", since Log itself rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
