/*
 * Template loader logs: i and d go to Logger2 as info and debug lines, and e writes the message
 * and throwable to Android's error log.
 */
package adsdk.mimo.core.ads.impl.utils;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void i(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
