package ad.sdk.common.util.log;

import android.util.Log;

/**
 * The template views' log, to the Android log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
