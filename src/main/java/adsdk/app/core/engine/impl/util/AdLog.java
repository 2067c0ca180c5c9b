/*
 * Routes reward-video logging. adLoader, adInfo and the two-argument error go through Logger2,
 * with adInfo under the fixed tag "RewardVideoAd". warn and the three-argument error log the
 * throwable through android.util.Log.
 */
package adsdk.app.core.engine.impl.util;

import android.util.Log;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private static final String TAG = "RewardVideoAd";

    private AdLog() {
    }

    public static void adLoader(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void adInfo(String msg) {
        Logger2.log(TAG, msg);
    }

    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Logger2.logError(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
