/*
 * Reads client values for requests: the user agent, the network and SIM operator codes from the
 * telephony service, and an install id kept in the "ad_client_info" preferences.
 */
package AdLoadCallback2.sdk.ads.core.common.util.client;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import AdLoadCallback2.sdk.core.impl.internal.util.ConfigStore;
import common.core.core.core.core.util.UuidGenerator;
import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * The client values of the ad requests: the web user agent, the network and SIM operators, and an id of this
 * install (made once, then kept).
 */
public final class ClientInfo {
    public static final ConfigStore STORE = new ConfigStore("ad_client_info");

    public static String getUserAgent(Context context) {
        return DeviceUtils.getUserAgent();
    }

    public static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = telephony(context);
        // getSystemService may return null; then "" is returned instead of dereferencing it.
        return manager == null ? "" : manager.getNetworkOperator();
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getSimOperator();
    }

    /**
     * Synchronized so two first calls can't each make and save a different id; the first call
     * stores a new UUID under "open_id", and later calls read that same value back.
     */
    public static synchronized String getOpenId() {
        String id = STORE.adLoader("open_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UuidGenerator.randomUuid();
            STORE.setValue("open_id", id);
        }
        return id;
    }
}
