package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.device.AppContext;

import java.util.Locale;

/**
 * The gate in front of every network use of the uploader, set through {@link com.xiaomi.onetrack.OneTrack}, and the
 * device facts that go with each request and event.
 */
public class StorageChecker {
    public static volatile boolean networkAccessEnabled = false;
    public static volatile boolean disabled = false;
    public static volatile boolean testMode = false;

    /** True when the network must not be used: access not granted, uploader disabled, or test mode. */
    public static boolean isRestricted(String tag) {
        boolean restricted = !networkAccessEnabled || disabled || testMode;
        if (restricted) {
            Logger2.debug(tag, "network use is off: access " + networkAccessEnabled + ", disabled " + disabled
                    + ", test mode " + testMode);
        }
        return restricted;
    }

    /** The configuration given at start-up decides over the one passed with a single event. */
    public static boolean hasInternationalOverride() {
        return AppContext.getConfiguration() != null;
    }

    public static boolean getInternationalOverride() {
        Configuration configuration = AppContext.getConfiguration();
        return configuration != null && configuration.isInternational();
    }

    public static boolean isInternational() {
        return getInternationalOverride();
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getBuildVersion() {
        return Build.DISPLAY;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getCarrier() {
        Context context = AppContext.getContext();
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
