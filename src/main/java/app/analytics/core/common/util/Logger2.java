/*
 * Two static pass-throughs to android.util.Log using the caller's tag: logError at error level,
 * debug at debug level.
 */
package app.analytics.core.common.util;

import android.util.Log;

/**
 * The analytics data's log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
