// Stands in for NoHttp's logger, under the name the SDK uses.
package f.p.a;

import android.util.Log;

public class k_2 {

    private static boolean debug;
    private static String tag = "NoHttp";

    /** Turns the request log on or off. */
    public static void k(boolean isDebug) {
        debug = isDebug;
    }

    /** Sets the log tag. */
    public static void l(String logTag) {
        tag = logTag;
    }

    /** Logs when turned on. */
    public static void a(String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
