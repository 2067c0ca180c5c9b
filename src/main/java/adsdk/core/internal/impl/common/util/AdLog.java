/*
 * Logs an error message and its throwable at Android's error level.
 */
package adsdk.core.internal.impl.common.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
