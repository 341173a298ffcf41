/*
 * Static helpers that send messages to android.util.Log under the fixed tag greenDAO and return
 * Log's int results. The level constants have the same values as Log's priorities, so they can be
 * passed straight to isLoggable and println.
 */
package dao.session;

import android.util.Log;

public class DaoLog {

    private static final String TAG = "greenDAO";

    public static final int VERBOSE = 2;

    public static final int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ERROR = 6;

    public static final int ASSERT = 7;

    public static int debug(String msg) {
        return Log.d(TAG, msg);
    }

    public static int debug(String msg, Throwable tr) {
        return Log.d(TAG, msg, tr);
    }

    public static int warn(String msg) {
        return Log.w(TAG, msg);
    }

    public static int error(String msg, Throwable tr) {
        return Log.e(TAG, msg, tr);
    }

    /**
     * Formats the throwable's stack trace as a string without logging it.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static int info(String msg) {
        return Log.i(TAG, msg);
    }

    public static int info(String msg, Throwable tr) {
        return Log.i(TAG, msg, tr);
    }

    /**
     * Asks whether the greenDAO tag is enabled at the given level; for example, isLoggable(DEBUG)
     * asks about level 3.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static int println(int priority, String msg) {
        return Log.println(priority, TAG, msg);
    }

    public static int verbose(String msg) {
        return Log.v(TAG, msg);
    }

    public static int verbose(String msg, Throwable tr) {
        return Log.v(TAG, msg, tr);
    }

    public static int warn(String msg, Throwable tr) {
        return Log.w(TAG, msg, tr);
    }

    public static int warn(Throwable tr) {
        return Log.w(TAG, tr);
    }

    /**
     * Makes the same call as warn(String); both log at warning level.
     */
    public static int warn2(String msg) {
        return Log.w(TAG, msg);
    }
}
