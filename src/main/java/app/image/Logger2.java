/*
 * Thin static wrappers, each a single call to android.util.Log. Several names share a level: e,
 * error and logError log at error level under TAG, while log, debug, logDebug, logWithTag and
 * logTagged log at debug level.
 */
package app.image;

import android.util.Log;

/**
 * The app's log calls, over android.util.Log. One-argument calls log under the app's tag; the
 * two-argument ones take their own tag first.
 */
public final class Logger2 {

    /**
     * The tag used by every one-argument method.
     */
    private static final String TAG = "renvivik";

    private Logger2() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
