/*
 * Wraps android.util.Log so that info lines print only after setDebug(true), while error lines
 * always print.
 */
package com.drabefen.fastmeetingcloud.util;

import android.util.Log;

public class LogUtil {
    private static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
