/*
 * Thin static wrappers that pass a tag and message straight to Android's Log, at debug and at
 * error level with the throwable.
 */
package app.core.sdk.ad.lib.util;

import android.util.Log;

/**
 * The HTTP layer's log.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
