/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): starts the ad SDK
 * (com.miui.zeus.mimo.sdk.MimoSdk) for the app and tells the listener once it has started or failed.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {
    private MiMoNewSdk() {
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "start for app " + appId + " (" + appName + "), debug " + config.debug);
        MimoSdk.init(context);
        listener.onSuccess();
    }
}
