/*
 * Static logging helpers. logFormat and log go through Logger2, with logFormat using the fixed
 * InterstitialAd tag. Warnings, and errors with a throwable, go straight to the Android log.
 */
package adsdk.core.core.core.core.util;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private static final String TAG = "InterstitialAd";

    private AdLog() {
    }

    public static void logFormat(String format, Object[] args) {
        Logger2.log(TAG, String.format(format, args));
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
