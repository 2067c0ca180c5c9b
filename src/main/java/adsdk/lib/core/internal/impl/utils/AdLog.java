/*
 * Log helpers for splash code: debug, info and error lines go through Logger2, while logException
 * writes the message and throwable to Android's error log.
 */
package adsdk.lib.core.internal.impl.utils;

import android.util.Log;

import java.util.Arrays;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void debug(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.logError(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /**
     * Logs an argument array as one debug line in Arrays.toString form, e.g. an array of "a" and 3
     * prints as [a, 3].
     */
    public static void debugArgs(String tag, Object[] args) {
        Logger2.logDebug(tag, Arrays.toString(args));
    }
}
