/*
 * Stand-in for the billing SDK behind the SDK's own pay page. Billing can't be had here: every payment answers
 * "not paid" (error -1).
 */
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class HyDJ {
    private static final String TAG = "Billing";

    public static void init(Application application, String appId) {
        Log.i(TAG, "started for " + application.getPackageName());
    }

    public static void pay(Activity activity, MiBuyInfo buyInfo, String payMethod, PayResultCallback callback) {
        Log.i(TAG, "pay " + buyInfo + " by " + payMethod + ": not paid");
        callback.onError(-1, "not paid");
    }
}
