package adsdk.core.common.util.log;

import android.util.Log;

/**
 * The template view's log, to the Android log.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
