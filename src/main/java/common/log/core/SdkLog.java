/*
 * Writes the SDK's debug and error messages to Android's log, every line under the one TAG.
 */
package common.log.core;

import android.util.Log;

/**
 * The card SDK's log lines.
 */
public class SdkLog {

    public static final String TAG = "TorvaLinService";

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
