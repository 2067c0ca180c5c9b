/*
 * Logs at warn, error and info levels; warn and error lines go to Android's Log, and info lines go
 * to the shared logger.
 */
package adsdk.core.internal.shared.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private static final String TAG = "FeedAd";

    private AdLog() {
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logInfo(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    /** Logs the message with its arguments. */
    public static void reportInfo(String msg, Object... args) {
        // A null or empty message logs only the arguments, such as [x, 2]; otherwise the message
        // comes first, giving done [x, 2].
        Logger2.info(TAG, TextUtils.isEmpty(msg) ? Arrays.toString(args) : msg + " " + Arrays.toString(args));
    }
}
