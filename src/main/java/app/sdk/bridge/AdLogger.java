/*
 * Static pass-throughs to Android's Log: ordinary messages at info level, errors at error level.
 */
package app.sdk.bridge;

import android.util.Log;

/**
 * The host bridge's log.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
