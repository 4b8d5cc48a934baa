// Stands in for NoHttp's logger.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private static boolean debug;
    private static String tag = "NoHttp";

    /** Turns the request log on or off. */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /** Sets the log tag. */
    public static void setTag(String logTag) {
        tag = logTag;
    }

    /** Logs when turned on. */
    public static void d(String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
