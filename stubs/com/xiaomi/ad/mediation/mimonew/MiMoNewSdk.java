/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): its ads hand on to the ad
 * SDK (com.miui.zeus.mimo.sdk), which the Application has started, so it tells the listener at once.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public final class MiMoNewSdk {
    private MiMoNewSdk() {
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "start for app " + appId + " (" + appName + "), debug " + config.debug);
        listener.onSuccess();
    }
}
