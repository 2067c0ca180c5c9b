/*
 * Static wrappers over android.util.Log by level. Only logError takes a Throwable, whose stack
 * trace Log.e appends to the message.
 */
package ads.banner;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
