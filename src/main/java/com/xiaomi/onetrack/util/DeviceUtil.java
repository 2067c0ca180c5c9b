package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.device.AppContext;

/**
 * Device identifiers and facts that go into the requests and events.
 */
public class DeviceUtil {
    /** The Android id of this device and app signer; "" when unreadable. */
    public static String getDeviceId() {
        Context context = AppContext.getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The IMEI; "" without the phone-state permission, as for an app of a later Android. */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The recommend id is issued by a system service of the maker's own devices; other devices have none, so
     * it is "" here.
     */
    public static String getRecommendId(Context context) {
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Width and height of the screen in pixels, as "1080*2340". */
    public static String getScreenSize() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
