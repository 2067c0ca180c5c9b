/*
 * Logs for the request queue: plain messages go to Logger2, while errors and their throwable go
 * straight to Android's error log.
 */
package adsdk.lib.core.impl.internal.utils;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
