package com.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.hosceo.RemoteConfig;

import java.util.UUID;

import AdLoadCallback2.sdk.core.impl.internal.util.CommandSender;
import app.internal.launch.AppContextHolder;
import sdk.core.common.base.util.PrefsStore;

/**
 * The device's and the app's identity and state, as the pay, channel and analytics parts report them.
 */
public final class DeviceUtils {
    private static String deviceIdentity;

    private DeviceUtils() {
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** This install's own user id, made once and kept. */
    public static String getUserId() {
        String id = PrefsStore.getString("device_user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefsStore.putString("device_user_id", id);
        }
        return id;
    }

    public static String getFallbackId() {
        return getUserId();
    }

    public static String getCachedDeviceIdentity() {
        if (deviceIdentity == null) {
            deviceIdentity = getDeviceId();
        }
        return deviceIdentity;
    }

    /** A digest of the app's package and version, the same for every install of one build. */
    public static String getAppFingerprint() {
        Context context = context();
        return CommandSender.container(context.getPackageName() + sdk.core.platform.service.common.util.app.AppInfo.getVersionCode(context));
    }

    /** A server address by its setting name, or the default when the setting is unset. */
    public static String encryptValue(String name, String def) {
        String value = RemoteConfig.getValue(name);
        return value.isEmpty() ? def : value;
    }

    public static String getWifiSsid() {
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : info.getSSID();
    }

    public static int getMusicVolume() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private static Intent battery() {
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static boolean isCharging() {
        Intent battery = battery();
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Battery charge in percent, -1 when unknown. */
    public static int getBatteryLevel() {
        Intent battery = battery();
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** The Activity the ad dialogs open apps and addresses from (the app's context until one is given). */
    private static java.lang.ref.WeakReference<android.app.Activity> starter = new java.lang.ref.WeakReference<>(null);

    public static void init(android.app.Activity activity) {
        starter = new java.lang.ref.WeakReference<>(activity);
    }

    private static boolean start(Intent intent) {
        Context from = starter.get() != null ? starter.get() : context();
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Opens the app of the package; false when it is not installed. */
    public static boolean openAppForUrl(String packageName) {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(packageName);
        return launch != null && start(launch);
    }

    /** Opens a web address; false when it is none or nothing opens it. */
    public static boolean openUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url)
                && start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    /** The ad SDK's debug switch as stored on the device: 1 turns debug on. */
    public static int getStoredIntA() {
        return PrefsStore.getInt("ad_debug", 0);
    }
}
