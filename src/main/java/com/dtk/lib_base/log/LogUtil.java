/*
 * Sends one-line messages to Logcat, using a fixed tag unless the caller gives one.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * 功能描述：日志工具，经 android.util.Log 输出
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", so Log always gets a string.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
