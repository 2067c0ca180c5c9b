/*
 * Static logging helpers: debug and error go through Logger2, while logException writes straight
 * to Android's Log.e with the throwable attached.
 */
package adsdk.core.ad.internal.module.util;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void debug(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.logError(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
