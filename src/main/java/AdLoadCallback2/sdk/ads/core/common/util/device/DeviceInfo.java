/*
 * Gathers the device values for ad requests from the platform: build fields, default time zone and
 * locale, uptime, screen metrics, network state, and ids and app version through the device
 * utilities. Each method reads one value on demand, and several ignore the context argument they
 * take.
 */
package AdLoadCallback2.sdk.ads.core.common.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import AdLoadCallback2.sdk.ad.core.internal.common.net.NetworkUtils;
import sdk.ad.core.base.common.util.device.DeviceUtils;
import sdk.core.platform.service.common.util.info.SdkInfo;

/**
 * The device values of the ad requests' device info; the ids and the app version come from the SDK's device
 * utilities.
 */
public final class DeviceInfo {
    public static String getSdkVersionCode() {
        // Uses the stored application context, as this method takes no context parameter.
        return SdkInfo.getSdkVersion(app.internal.launch.AppContextHolder.getAppContext());
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLocale() {
        // Locale.toString joins language and country with an underscore, for example "en_US",
        // unlike a language tag such as "en-US".
        return Locale.getDefault().toString();
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getRomName() {
        return Build.DISPLAY;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOperator() {
        return AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo
                .getNetworkOperator(app.internal.launch.AppContextHolder.getAppContext());
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static long getUptime() {
        // Milliseconds since boot, including time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    public static int getSystemVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetStateName(context);
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes as "<width>x<height>", for example "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static float getScreenDensity(Context context) {
        // densityDpi is an int, for example 440, widened to float; it is not the scale factor
        // density.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getSecureAndroidId(context);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerial(Context context) {
        // Build.getSerial throws SecurityException when the app lacks the required permission;
        // that, like any other Exception, yields "".
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context, String packageName) {
        return DeviceUtils.getVersionName(context, packageName);
    }
}
