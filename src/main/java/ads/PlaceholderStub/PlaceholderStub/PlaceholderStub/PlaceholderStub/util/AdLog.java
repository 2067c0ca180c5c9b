/*
 * Logging helpers over android.util.Log: logArgs prints an array through Arrays.toString at debug
 * level, logMessage logs at info, log at debug.
 */
package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util;

import android.util.Log;

import java.util.Arrays;

public final class AdLog {
    private AdLog() {
    }

    public static void logArgs(String tag, Object[] args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void logMessage(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
