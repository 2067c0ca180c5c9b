package app.ad.mimo.support.core.util;

import android.util.Log;

import java.util.Arrays;

/**
 * The ad support layer's log. Messages are debug lines, written while DebugConfig is on; errors always.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void logMessage(String tag, String msg) {
        if (DebugConfig.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logFormat(String format, Object[] args) {
        if (DebugConfig.debugEnabled) {
            Log.d("AdLog", format + " " + Arrays.toString(args));
        }
    }
}
