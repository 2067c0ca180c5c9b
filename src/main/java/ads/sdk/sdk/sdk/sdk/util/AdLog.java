/*
 * Static wrappers over android.util.Log. Init messages log at info level, errors log at error
 * level with or without a throwable, and events log at debug level under the fixed tag
 * "LandingPage".
 */
package ads.sdk.sdk.sdk.sdk.util;

import android.util.Log;

import java.util.Arrays;

/**
 * The landing page's log.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void logInit(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logEvent(String event, Object[] args) {
        // Arrays.toString prints each argument, or "null" for a null array.
        Log.d("LandingPage", event + " " + Arrays.toString(args));
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
