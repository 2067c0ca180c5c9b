/*
 * Collects app, device and network details into public static fields that other code reads after
 * initialize has run. initialize sets the session id and network type, then loads or creates a
 * persistent install id. From that id it derives hashed and encoded forms through buildHash,
 * hashString, md5Of and encodeString. Last, it records whether a package is a system app and this
 * app's version code. Persistent ids come from getOrCreateUuid, which keeps random UUIDs in a
 * private SharedPreferences file so they survive restarts. Apart from getSdkTag, each method with
 * a body first asks PatchProxy whether a redirect through changeQuickRedirect is supported and, if
 * so, returns that result instead of running its own code.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.log.SocketTouch;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.EncodeUtils;
import com.xiaomi.gamecenter.sdk.utils.MD5;
import com.xiaomi.gamecenter.sdk.utils.SessionUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AppInfo {
    /**
     * Passed to every PatchProxy.proxy call in this class; each method passes its own distinct
     * integer index alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean systemApp;
    public static String sessionId;
    public static String channelHash;
    public static String pendingToken;
    /**
     * These fields start as empty strings and keep that value until initialize resolves a
     * non-empty install id.
     */
    public static String installId = "";
    public static String installIdHash = "";
    /**
     * initialize assigns this right after installIdHash, copying that same value.
     */
    public static String installIdHashCopy = "";
    public static String installIdMd5 = "";
    public static String deviceUuid = "";
    public static String encodedInstallId = "";
    public static String networkType = "";
    /**
     * Cache for getChannelId; it is null until first resolved, and being private it is filled only
     * by getChannelId.
     */
    private static String channelId;
    public static String presetValue = Base64DecryptUtils.decrypt(new byte[]{}, 117);
    public static String hostPackageName = HexDecryptUtils.decrypt(new byte[]{}, 245);
    /**
     * Version code of this app's own package, set by initialize; it stays 0 until then, or when
     * the lookup fails.
     */
    public static int appVersionCode = 0;

    /**
     * Private so the class is used only through its static members.
     */
    private AppInfo() {
    }

    /**
     * Call this once a Context is available and before reading the static fields. Each call
     * overwrites sessionId and networkType and, when the install id resolves, every value derived
     * from it.
     */
    public static void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The token is loaded in the background when it is not known yet
        if (TextUtils.isEmpty(pendingToken)) {
            // The loader runs on the worker executor, so initialize returns without waiting for
            // it.
            AppExecutors.getInstance().workerExecutor().execute(new OaidLoader(context));
        }
        sessionId = SessionUtils.createSessionId();
        networkType = getNetworkType(context);
        try {
            // The install id must be read first because each derived value below is computed from
            // it. Any Throwable in this block is swallowed, so a failure partway leaves the later
            // fields at their previous values.
            installId = getInstallId(context);
            if (!TextUtils.isEmpty(installId)) {
                channelHash = buildHash(installId);
                installIdHash = hashString(installId);
                installIdHashCopy = installIdHash;
                installIdMd5 = md5Of(installId);
                encodedInstallId = encodeString(installId);
                // This is stored under a different preference key than the install id, so it is a
                // separate random UUID.
                deviceUuid = getDeviceUuid(context);
            }
        } catch (Throwable ignored) {
        }
        // These two lines sit outside the try block, so they still run when the install id work
        // fails.
        systemApp = isSystemApp(context);
        appVersionCode = getPackageVersionCode(context, context.getPackageName());
    }

    /**
     * Returns the version code of the package named by hostPackageName, or 0 when that package is
     * not installed.
     */
    public static int getHostVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19, new Class[]{Context.class}, Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getPackageVersionCode(context, hostPackageName);
    }

    /**
     * Returns null when this app's own package info cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26, new Class[]{Context.class}, String.class);
        return result.isSupported ? (String) result.result : getPackageVersionName(context, context.getPackageName());
    }

    public static String getChannelId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Cached value first, then the stored preference, then the channel read from the package
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(channelId = ChannelPreference.getString(context, Base64DecryptUtils.decrypt(new byte[]{}, 166)))) {
            String readChannelId = ChannelUtil.readChannelId(context);
            // The preference receives the raw value read from the package, even when it is empty.
            // The fallback assigned below is kept only in memory.
            ChannelPreference.putString(context, Base64DecryptUtils.decrypt(new byte[]{}, 113), readChannelId);
            channelId = readChannelId;
            if (TextUtils.isEmpty(readChannelId)) {
                channelId = HexDecryptUtils.decrypt(new byte[]{}, 175);
            }
        }
        return channelId;
    }

    /**
     * Returns an empty string when there is no connected active network, or when the network type
     * is neither Wi-Fi nor mobile.
     */
    public static String getNetworkType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String type = "";
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 145))).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE.
            if (activeNetworkInfo.getType() == 1) {
                type = Base64DecryptUtils.decrypt(new byte[]{}, 205);
            } else if (activeNetworkInfo.getType() == 0) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                // Logs the subtype name at error level on every mobile lookup.
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 90), Base64DecryptUtils.decrypt(new byte[]{}, 103) + subtypeName);
                // Mobile network subtypes grouped by generation
                switch (activeNetworkInfo.getSubtype()) {
                    // These subtype numbers are TelephonyManager.NETWORK_TYPE_* values; for
                    // example, 1 is GPRS, 3 is UMTS and 13 is LTE.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        type = HexDecryptUtils.decrypt(new byte[]{}, 70);
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        type = Base64DecryptUtils.decrypt(new byte[]{}, 53);
                        break;
                    case 13:
                        type = HexDecryptUtils.decrypt(new byte[]{}, 196);
                        break;
                    default:
                        // For a subtype not listed above, the reported subtype name is returned as
                        // it is unless it matches one of three names. A match maps to a fixed
                        // label instead.
                        if (!subtypeName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 5)) && !subtypeName.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 88)) && !subtypeName.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 80))) {
                            type = subtypeName;
                            break;
                        } else {
                            type = HexDecryptUtils.decrypt(new byte[]{}, 210);
                            break;
                        }
                }
            }
        }
        return type;
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 20, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, so signature data is fetched as well,
            // though only the version code is read.
            packageInfo = packageManager.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // On API 28 and up the long version code is cast to int, which keeps only its low 32 bits;
        // for example, 0x100000005 becomes 5. The result is 0 when the package is missing.
        return packageInfo != null ? Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode : 0;
    }

    public static String getPackageVersionName(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 27, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Flags 0 request only basic package info; the result is null when getPackageInfo fails.
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    /**
     * Catches any Exception, not only NameNotFoundException, and returns null in that case.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, new Integer(flags)}, null, changeQuickRedirect, true, 28, new Class[]{Context.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Checks the package whose name is decrypted below, not necessarily the caller's own package.
     * It returns false when that package is absent.
     */
    public static boolean isSystemApp(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM
            return (packageManager.getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 245), 0).applicationInfo.flags & 1) != 0;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Returns an empty string rather than null when this package cannot be found, unlike
     * getAppVersionName.
     */
    private static String getLocalVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 24, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            return "";
        }
    }

    /**
     * Reads the int versionCode field with no API-level branch, unlike getPackageVersionCode; it
     * returns 0 when the package is not found.
     */
    private static int getLocalVersionCode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            return 0;
        }
    }

    /**
     * Returns a constant decrypted string and makes no PatchProxy check.
     */
    private static String getSdkTag(Context context) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 239);
    }

    private static String getDeviceUuid(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30, new Class[]{Context.class}, String.class);
        return result.isSupported ? (String) result.result : getOrCreateUuid(context, HexDecryptUtils.decrypt(new byte[]{}, 121));
    }

    /**
     * Both ids go through getOrCreateUuid, using different keys in the same preference file.
     */
    private static String getInstallId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31, new Class[]{Context.class}, String.class);
        return result.isSupported ? (String) result.result : getOrCreateUuid(context, Base64DecryptUtils.decrypt(new byte[]{}, 53));
    }

    /**
     * Loads the value for key from a private preference file (mode 0 is MODE_PRIVATE). A missing
     * or empty value is replaced by a new random UUID string of 36 characters, in 8-4-4-4-12 hex
     * groups, which is saved and then returned.
     */
    private static String getOrCreateUuid(Context context, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 32, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 234), 0);
        String string = sharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(string)) {
            string = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, string);
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new value, so a second call in the same process returns the same UUID.
            edit.apply();
        }
        return string;
    }

    private static String hashString(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 21, new Class[]{String.class}, String.class);
        // Delegates to SocketTouch.encode, the same encoder buildHash applies before hashing.
        return result.isSupported ? (String) result.result : SocketTouch.encode(input);
    }

    /**
     * Produces an MD5 hex digest of the encoded input joined to an encoded suffix by a separator.
     * It returns null if the charset is unsupported.
     */
    public static String buildHash(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 18, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String hash = null;
        try {
            if (!TextUtils.isEmpty(input)) {
                // If encoding throws, the raw input is kept and hashed instead.
                input = SocketTouch.encode(input);
            }
        } catch (Exception ignored) {
        }
        String suffix = SocketTouch.encode("");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(input)) {
            stringBuffer.append(input);
        }
        // The separator is added only together with a non-empty suffix; otherwise the digest
        // covers the encoded input alone.
        if (!TextUtils.isEmpty(suffix)) {
            stringBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 11));
            stringBuffer.append(suffix);
        }
        try {
            // The charset name is decrypted at run time, so a name the platform does not recognize
            // raises UnsupportedEncodingException and leaves the result null.
            hash = MD5.hexDigest(stringBuffer.toString().getBytes(HexDecryptUtils.decrypt(new byte[]{}, 77)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hash;
    }

    public static String md5Of(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 22, new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : MD5.hash(input);
    }

    public static String encodeString(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 23, new Class[]{String.class}, String.class);
        // initialize stores this result in encodedInstallId.
        return result.isSupported ? (String) result.result : EncodeUtils.encode(input);
    }
}
