/*
 * Static device and app helpers for the ad SDK. They convert between dp and pixels, measure the
 * screen, and look up package info. They read system properties, locale, user agent and device
 * identifiers, and launch or install apps. Screen extremes, the user agent, the device ID and the
 * tracker ID are cached in static volatile fields after first computation. The two IDs are also
 * persisted through a lazily created AdConfigParser, so later calls and later processes reuse them
 * instead of querying the system again.
 */
package sdk.ad.core.base.common.util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import AdLoadCallback2.sdk.core.impl.internal.util.AdLog;
import AdLoadCallback2.sdk.core.impl.internal.util.CommandSender;
import AdLoadCallback2.sdk.core.impl.internal.util.StringUtils;
import sdk.core.platform.service.common.util.AppContextHolder;
import sdk.ad.core.base.common.util.AdConfigParser;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {

    // Cached shorter screen side in pixels; 0 means not yet measured, so getMinScreenSize
    // recomputes while it stays 0.
    public static volatile int container;
    // Cached longer screen side in pixels, filled by getMaxScreenSize with the same 0-means-unset
    // rule.
    public static volatile int adLayout;
    // Cached user agent string; it starts empty, and getUserAgent returns it directly once
    // StringUtils.adLoader accepts it.
    public static String adListener = "";
    // Lazily created store shared by getDeviceId and getAdTrackerId; volatile so the
    // double-checked creation in getAdLoader publishes a fully built instance.
    public static volatile AdConfigParser adLoader;
    // In-memory copy of the device ID, read first by getDeviceId before the store or
    // TelephonyManager are consulted.
    public static volatile String adInfo;
    // In-memory copy of the tracker ID built from the MAC address, checked before the store.
    public static volatile String adTracker;

    /**
     * 启动指定包名的应用
     */
    public static boolean launchApp(Context context, String str) {
        // Returns false both when no launch intent exists and when resolving or starting it
        // throws, so callers cannot tell the two cases apart.
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(str);
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
                return true;
            }
            return false;
        } catch (Exception e) {
            AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 98), e);
            return false;
        }
    }

    /**
     * 根据传入的 dpValue 计算出 总体像素值
     */
    public static int dp2px(Context context, float f) {
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. density 2.75
        // and 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }



    public static float density(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            AdLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 190), e);
            // -1 signals failure; callers dividing by this value must check for it first.
            return -1.0f;
        }
    }

    public static boolean hasLegacyPermission(Context context) {
        // Above API 28 the method always reports false without asking the system.
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }
        int myPid;
        int myUid;
        // On exactly API 28, a system property matching an expected value selects a different
        // permission to check than the default branch.
        if (Build.VERSION.SDK_INT == 28 && Base64DecryptUtils.decrypt(new byte[]{}, 229).equals(AdEvent2.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 253)))) {
            myPid = android.os.Process.myPid();
            myUid = android.os.Process.myUid();
            // checkPermission returns 0 (PERMISSION_GRANTED) when the current process and uid hold
            // the permission.
            return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 138), myPid, myUid) == 0;
        }
        myPid = android.os.Process.myPid();
        myUid = android.os.Process.myUid();
        return context.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 159), myPid, myUid) == 0;
    }

    public static String getMacFromInterface() {
        Enumeration<NetworkInterface> networkInterfaces;
        try {
            // Any failure to enumerate interfaces, or a null enumeration, ends with null rather
            // than an exception.
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        byte[] hardwareAddress;
        while (true) {
            try {
                if (!networkInterfaces.hasMoreElements()) {
                    return null;
                }
                NetworkInterface nextElement = networkInterfaces.nextElement();
                // Only an interface whose name equals one fixed string is used; the loop keeps
                // scanning until that interface yields a non-empty hardware address.
                if (nextElement != null && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 204), nextElement.getName())) {
                    hardwareAddress = nextElement.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        break;
                    }
                }
            } catch (Exception e2) {
                // An exception on any interface aborts the whole search instead of skipping to the
                // next one.
                return null;
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        int length = hardwareAddress.length;
        int i = 0;
        while (i < length) {
            try {
                // Each address byte is formatted with one pattern; the final step removes only the
                // last character, so the pattern must end with a one-character separator.
                stringBuilder.append(String.format(HexDecryptUtils.decrypt(new byte[]{}, 80), Byte.valueOf(hardwareAddress[i])));
                i++;
            } catch (Exception e3) {
                return null;
            }
        }
        // 去掉末尾的分隔符
        i = stringBuilder.length();
        if (i > 0) {
            stringBuilder.deleteCharAt(i - 1);
        }
        return stringBuilder.toString();
    }

    public static int px2dp(Context context, float f) {
        // Inverse of dp2px with the same rounding, e.g. 100 px at density 2.75 gives 36.36 + 0.5,
        // truncated to 36 dp.
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String getVersionName(Context context, String str) {
        PackageInfo packageInfoSafe = getPackageInfoSafe(context, str, 0);
        // Null when the package is not installed or the lookup failed, since getPackageInfoSafe
        // swallows the exception.
        return packageInfoSafe != null ? packageInfoSafe.versionName : null;
    }

    public static String getMacAddress(Context context) {
        String str = null;
        try {
            // Below API 23 the address comes from the Wi-Fi connection info; from 23 on it is read
            // from the network interface list.
            if (Build.VERSION.SDK_INT < 23) {
                str = ((WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 2))).getConnectionInfo().getMacAddress();
            } else {
                str = getMacFromInterface();
            }
        } catch (Exception e) {
        }
        // Null on any failure, including a missing Wi-Fi service, because the catch block leaves
        // str unchanged.
        return str;
    }

    public static boolean isAppInForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 36));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        // A null or empty process list counts as not in foreground.
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo != null) {
                String str = runningAppProcessInfo.processName;
                // importance 100 表示进程处于前台
                if (!TextUtils.isEmpty(str) && TextUtils.equals(str, application.getPackageName()) && runningAppProcessInfo.importance == 100) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String readSystemProperty() {
        // Returns an empty string when the property is unset.
        return AdEvent2.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 150), "");
    }

    public static int getVersionCode(Context context, String str) {
        PackageInfo packageInfoSafe = getPackageInfoSafe(context, str, 0);
        if (packageInfoSafe == null) {
            // -1 means the package was not found; -2 means it is installed but disabled; otherwise
            // the legacy int versionCode is returned.
            return -1;
        }
        return !packageInfoSafe.applicationInfo.enabled ? -2 : packageInfoSafe.versionCode;
    }

    public static String getPackageNameSafe(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
        }
        return null;
    }

    public static int getMinScreenSize(Context context) {
        // Measured once; because the minimum of both sides is stored, rotating the screen does not
        // change the cached value.
        if (container == 0) {
            int min;
            // From API 19 real metrics include system decorations, e.g. a 1080x2400 panel stores
            // 1080 even when the app window is smaller.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 104))).getDefaultDisplay().getRealMetrics(displayMetrics);
                min = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                min = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            container = min;
        }
        return container;
    }

    public static PackageInfo getPackageInfoSafe(Context context, String str, int i) {
        try {
            // Any exception, including NameNotFoundException, becomes null.
            return context.getPackageManager().getPackageInfo(str, i);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int i = context.getApplicationContext().getResources().getConfiguration().uiMode;
        // Night bits are compared to the YES flag (32) while the NO flag (16) must be clear, so an
        // undefined night mode counts as day.
        return (i & 16) == 0 && (i & 32) == 32;
    }

    public static String getSystemPropertyOrDefault() {
        return AdEvent2.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 114));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getOwnVersionCode(Context context) {
        // Same -1 and -2 sentinels as getVersionCode, applied to the calling app.
        return getVersionCode(context, context.getPackageName());
    }

    public static String getSystemProperty() {
        return AdEvent2.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 246), "");
    }

    public static String getBuildIncrementalOrDefault() {
        // Falls back to a fixed string only when the build incremental is null or empty.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? Base64DecryptUtils.decrypt(new byte[]{}, 14) : Build.VERSION.INCREMENTAL;
    }

    public static String getAdTrackerId(Context context) {
        // Lookup order is the memory cache, then the persisted store, then a fresh value derived
        // from the MAC address.
        if (TextUtils.isEmpty(adTracker)) {
            adTracker = getAdLoader().getString(HexDecryptUtils.decrypt(new byte[]{}, 67), null);
            if (TextUtils.isEmpty(adTracker)) {
                String macAddress = getMacAddress(context);
                // When no MAC is available nothing is stored and adTracker stays empty, so the
                // next call repeats the whole lookup.
                if (!TextUtils.isEmpty(macAddress)) {
                    adTracker = CommandSender.container(macAddress);
                    getAdLoader().putString(HexDecryptUtils.decrypt(new byte[]{}, 141), adTracker);
                }
            }
        }
        // The prefixed string exists only for the debug log; the unprefixed tracker is returned.
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 12) + adTracker;
        AdLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 103), str, null);
        return adTracker;
    }

    public static int getMaxScreenSize(Context context) {
        int max;
        // Mirrors getMinScreenSize but keeps the longer side, e.g. 2400 for a 1080x2400 display.
        if (adLayout == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 63))).getDefaultDisplay().getRealMetrics(displayMetrics);
                max = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                max = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
            adLayout = max;
        }
        return adLayout;
    }

    /**
     * @return 返回系统版本
     */
    public static String getOsVersion(Context context) {
        // The context is not used; the value comes straight from Build.VERSION.RELEASE.
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId(Context context) {
        // Checks the memory cache, then the persisted store, then TelephonyManager; a value found
        // by the last step is written back to the store.
        if (TextUtils.isEmpty(adInfo)) {
            AdConfigParser adLoader2 = getAdLoader();
            adInfo = adLoader2.getString(Base64DecryptUtils.decrypt(new byte[]{}, 183), null);
            if (TextUtils.isEmpty(adInfo)) {
                try {
                    // Without a context or the legacy permission this returns null and leaves the
                    // cache empty, so a later call can retry once permission is granted.
                    if (context == null || !hasLegacyPermission(context)) {
                        return null;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 82));
                    if (telephonyManager != null) {
                        adInfo = telephonyManager.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(adInfo)) {
                        adLoader2.putString(Base64DecryptUtils.decrypt(new byte[]{}, 94), adInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
        return adInfo;
    }

    /**
     * 获取应用程序的 context
     */
    public static Context getAppContext(Context context) {
        // Null input yields null, and a context whose application context is null is returned
        // unchanged.
        return (context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext();
    }

    public static String getUserAgent() {
        if (StringUtils.adLoader(adListener)) {
            return adListener;
        }
        // WebView and WebSettings require a Looper on the calling thread; the check prevents
        // calling Looper.prepare twice, which would throw.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // API 17 and above use the static default user agent; older versions build a throwaway
            // WebView to read it.
            if (Build.VERSION.SDK_INT >= 17) {
                adListener = WebSettings.getDefaultUserAgent(AppContextHolder.getContext());
            } else {
                adListener = new WebView(AppContextHolder.getContext()).getSettings().getUserAgentString();
            }
            return adListener;
        } catch (Exception e) {
            // On failure the previous cached value, possibly the initial empty string, is
            // returned.
            return adListener;
        }
    }

    public static void installApk(Context context, String str) {
        try {
            AdLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 131), null);
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 90));
            if (Build.VERSION.SDK_INT >= 24) {
                // 268435457 combines FLAG_ACTIVITY_NEW_TASK and FLAG_GRANT_READ_URI_PERMISSION so
                // the installer can read the content URI when started from a non-activity context.
                intent.setFlags(268435457);
                try {
                    // The FileProvider authority is the package name plus a fixed suffix and must
                    // match a declared provider, otherwise getUriForFile throws.
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 41), new File(str)), Base64DecryptUtils.decrypt(new byte[]{}, 111));
                } catch (Exception e) {
                    AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 141), e);
                    // If the content URI cannot be built, the install is abandoned without
                    // starting any activity.
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(str)), Base64DecryptUtils.decrypt(new byte[]{}, 26));
                // Before API 24 a plain file URI is used and only FLAG_ACTIVITY_NEW_TASK
                // (268435456) is needed.
                intent.setFlags(268435456);
            }
            context.startActivity(intent);
        } catch (Exception e2) {
            AdLog.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 193), e2);
        }
    }

    public static boolean isPackageInstalled(Context context, String str) {
        PackageInfo packageInfoSafe = getPackageInfoSafe(context, str, 0);
        // Installed means package info was found and carries application info.
        return (packageInfoSafe == null || packageInfoSafe.applicationInfo == null) ? false : true;
    }

    public static String getCountryCode() {
        // Lookup order is a system property, then a reflective chain on API 24+, then the default
        // Locale country.
        String country = AdEvent2.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 134), "");
        try {
            if (!TextUtils.isEmpty(country)) {
                return country;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // The reflective chain calls a static no-arg method, reads a count, fetches
                // element 0 and takes a String from it; it runs only when the count is a positive
                // Integer.
                Method declaredMethod = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 189)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 158), new Class[0]);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                Method declaredMethod2 = invoke.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 173), new Class[0]);
                Object size = declaredMethod2.invoke(invoke, new Object[0]);
                if (size instanceof Integer && ((Integer) size).intValue() > 0) {
                    Method declaredMethod3 = invoke.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 184), new Class[]{Integer.TYPE});
                    Object invoke2 = declaredMethod3.invoke(invoke, new Object[]{Integer.valueOf(0)});
                    Method declaredMethod4 = invoke2.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 115), new Class[0]);
                    Object invoke3 = declaredMethod4.invoke(invoke2, new Object[0]);
                    if (invoke3 instanceof String) {
                        country = (String) invoke3;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure returns the current value at once, skipping the Locale
            // fallback, so this can return an empty string.
            return country;
        }
        try {
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e2) {
        }
        return country;
    }

    public static String getEncodedDeviceId(Context context) {
        String deviceId = getDeviceId(context);
        // Null whenever getDeviceId has nothing; otherwise the ID is passed through
        // CommandSender.container.
        return !TextUtils.isEmpty(deviceId) ? CommandSender.container(deviceId) : null;
    }

    public static AdConfigParser getAdLoader() {
        if (adLoader == null) {
            synchronized (DeviceUtils.class) {
                if (adLoader == null) {
                    // The second null check inside the class lock ensures only one AdConfigParser
                    // is created when threads race here.
                    adLoader = new AdConfigParser(HexDecryptUtils.decrypt(new byte[]{}, 82));
                }
            }
        }
        return adLoader;
    }

    public static String getSecureAndroidId(Context context) {
        try {
            return CommandSender.container(Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 208)));
        } catch (Exception e) {
            // Any failure, whether reading the setting or transforming it, yields an empty string
            // rather than null.
            return "";
        }
    }

    public static String getSystemPropertyValue() {
        return AdEvent2.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 39), "");
    }

    public static String getDeviceType() {
        AdLog.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 237), new Object[0]);
        AdLog.logDebugArgs(HexDecryptUtils.decrypt(new byte[]{}, 162), new Object[0]);
        // Either of two system properties being set, even to an empty string, selects the first
        // result; both must be null for the second.
        if (AdEvent2.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 53)) != null || AdEvent2.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 194)) != null) {
            return HexDecryptUtils.decrypt(new byte[]{}, 115);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 57);
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getLocaleString() {
        // Returns the full Locale toString form, or an empty string when no default Locale exists.
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    public static String getLanguage() {
        String language = AdEvent2.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 232), "");
        // The Locale language is used only when the property is empty or unset.
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public static boolean isMainThread() {
        // True only on the main thread; a worker thread with no Looper compares null against the
        // main Looper and gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
