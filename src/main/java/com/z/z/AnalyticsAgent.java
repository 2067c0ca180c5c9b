/*
 * Adapts the BaseAnalytics callbacks to MobclickAgent and UMGameAgent calls, mostly by passing the
 * arguments straight through. applicationOnCreate pre-initialises the SDK with a key fetched
 * through PayManager. init runs AnalyticsHelper.initialize once and sets the inited flag, which
 * the pause, resume and destroy callbacks check before they forward. Both event overloads without
 * a map build or pass one and end in the map version, which copies, logs, adjusts and sends the
 * parameters. Both pay methods pass their type code through convertPayType to move it into the
 * SDK's numbering.
 */
package com.z.z;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.device.DeviceUtils;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.core.services.api.util.PayManager;
import sdk.core.common.base.util.Logger2;
import app.core.analytics.BaseAnalytics;
import app.core.analytics.helper.AnalyticsHelper;

public class AnalyticsAgent extends BaseAnalytics {
    private static final String TAG = null;
    /**
     * Set by init and never cleared; only onPause, onResume and onDestroy check it, and the other
     * forwarding methods send their data whether or not init has run.
     */
    private boolean inited = false;

    /**
     * Returns [deviceId, macAddress]; an entry stays null when the context is null
     * or its lookup fails.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String deviceId = null;
        String mac = null;
        // Any exception is swallowed, and if the MAC lookup is the one that fails, the device ID
        // already read is still returned.
        try {
            if (context != null) {
                deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                mac = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return new String[]{deviceId, mac};
    }

    @Override
    public void applicationOnCreate(Application application) {
        // The meta key is computed at runtime, and the value found under it becomes the app key
        // passed to UMConfigure.preInit along with the cached device identity from DeviceUtils.
        String appKey = PayManager.getMetaValue(application, Base64DecryptUtils.decrypt(new byte[]{}, 153));
        UMConfigure.preInit(application, appKey,
                DeviceUtils.getCachedDeviceIdentity());
    }

    @Override
    public void bonus(double d, int i) {
        UMGameAgent.bonus(d, i);
    }

    @Override
    public void buy(String str, int i, double d) {
        UMGameAgent.buy(str, i, d);
    }

    @Override
    public void event(Context context, String str) {
        // The null map goes on to the map overload, where AnalyticsHelper.copyParams receives it.
        event(context, str, (HashMap<String, String>) null);
    }

    @Override
    public void eventValue(Context context, String str, HashMap<String, String> hashMap, int i) {
        // Unlike the event overloads, this sends the caller's map directly, without copyParams,
        // logging or the integer conversion.
        MobclickAgent.onEventValue(context, str, hashMap, i);
    }

    @Override
    public void failLevel(String str, String str2) {
        UMGameAgent.failLevel(str);
    }

    @Override
    public void finishLevel(String str, String str2) {
        UMGameAgent.finishLevel(str);
    }

    @Override
    public boolean init(Context context) {
        // AnalyticsHelper.initialize runs at most once per instance after it returns normally;
        // later calls skip it and still return true.
        if (!inited) {
            AnalyticsHelper.initialize(context);
        }
        inited = true;
        return true;
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageEnd(String str) {
        MobclickAgent.onPageEnd(str);
    }

    @Override
    public void onPageStart(String str) {
        MobclickAgent.onPageStart(str);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void pay(double d, double d2, int i) {
        // The payment type is converted before sending, e.g. framework type 3 reaches the SDK as
        // 23 and type 120 as 70.
        UMGameAgent.pay(d, d2, convertPayType(i));
    }

    @Override
    public void profileSignIn(String str) {
        MobclickAgent.onProfileSignIn(str);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setDebugMode(boolean z) {

    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setOpenGLContext(GL10 glVar) {

    }

    @Override
    public void setPlayerLevel(int i) {
        UMGameAgent.setPlayerLevel(i);
    }

    @Override
    public void startLevel(String str) {
        UMGameAgent.startLevel(str);
    }

    @Override
    public void use(String str, int i, double d) {
        UMGameAgent.use(str, i, d);
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void bonus(String str, int i, double d, int i2) {
        UMGameAgent.bonus(str, i, d, i2);
    }

    @Override
    public void event(Context context, String str, String str2) {
        // Builds a one-entry map whose key is the event name itself, e.g. event(ctx, "level", "5")
        // sends {level=5} under the event "level".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(str, str2);
        event(context, str, hashMap);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void pay(double d, String str, int i, double d2, int i2) {
        // Only the last argument, the payment type, is converted; the other four reach the SDK
        // unchanged.
        UMGameAgent.pay(d, str, i, d2, convertPayType(i2));
    }

    @Override
    public void profileSignIn(String str, String str2) {
        MobclickAgent.onProfileSignIn(str, str2);
    }

    @Override
    public void event(Context context, String str, HashMap<String, String> hashMap) {
        // From here on, only the map returned by copyParams is logged, changed and sent, and the
        // raw argument is not touched again.
        HashMap params = AnalyticsHelper.copyParams(hashMap);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 202) + str + HexDecryptUtils.decrypt(new byte[]{}, 121) + params);
        // For one particular event name whose parameters hold a particular key, a string value is
        // replaced by its Integer form so it reaches the SDK as a number, e.g. "5" becomes 5.
        if (TextUtils.equals(str, HexDecryptUtils.decrypt(new byte[]{}, 88)) && params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 31))) {
            try {
                // Replace the string value with its integer form
                String str2 = (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 56));
                params.remove(HexDecryptUtils.decrypt(new byte[]{}, 132));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 206), Integer.parseInt(str2));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // An empty map is sent as null rather than as an empty object.
        if (params.size() == 0) {
            MobclickAgent.onEventObject(context, str, null);
        } else {
            MobclickAgent.onEventObject(context, str, params);
        }
    }

    /**
     * Maps the framework's payment type codes to UM SDK's type codes:
     * 1..29 become 21..49, 100..149 become 50..99, anything else becomes 1.
     */
    private static int convertPayType(int frameworkType) {
        int umType;
        // The first range includes 29, so 29 gives 49. The second range stops before 150, so 149
        // gives 99 and 150 takes the default.
        if (frameworkType >= 1 && frameworkType <= 29) {
            umType = frameworkType + 20;  // 1→21, 2→22
        } else if (frameworkType >= 100 && frameworkType < 150) {
            umType = frameworkType - 100 + 50;  // 100→50, ...
        } else {
            // Zero, negatives, 30 to 99 and 150 upward all land here, e.g. 0 and 75 both give 1.
            umType = 1;
        }
        if (umType <= 0 || umType >= 100) {
            // out of range: fall back to 1
            umType = 1;
        }
        return umType;
    }
}
