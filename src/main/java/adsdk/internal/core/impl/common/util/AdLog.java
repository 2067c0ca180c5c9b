/*
 * Logs the feed loader's messages: warnings go straight to Android's log, while debug and info
 * lines pass to Logger2, debug lines always under the fixed FeedAd tag.
 */
package adsdk.internal.core.impl.common.util;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private static final String TAG = "FeedAd";

    private AdLog() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug(String msg) {
        Logger2.logDebug(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
