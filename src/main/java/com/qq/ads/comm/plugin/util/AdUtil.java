/*
 * Helpers that read the server's ad JSON and the local state of ads. parseAdList walks a response
 * down to the ad array for one placement and pairs it with a result code. filterAds then removes
 * ads whose install rule matches: ApkInstallChecker's answer for the ad's target is checked
 * against a flag field, and each removal is reported through BatchReporter and ReportManager.
 * getInstallAction applies the same rule to a single ad. toElapsedTime moves load times onto the
 * SystemClock.elapsedRealtime base, so getTimeoutMillis and isExpired compare values on one clock.
 * hasInstallPermission caches its manifest scan in the public static permissionDeclared field,
 * which checkTargetSdkPermission also relies on.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.plugin.context.AppContextHolder;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.state.ApkStateManager;
import com.qq.e.comm.plugin.ad.AdRequest;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.BatchReporter;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.stat.ErrorReporter;
import com.qq.e.comm.plugin.stat.ReportUtil;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {

    // Cached result of the requested-permission lookup in hasInstallPermission
    public static volatile Boolean permissionDeclared;

    public static int getVersion() {
        return 1;
    }

    /**
     * Returns 2 when the ad's target is installed and its flag field is 1, and 1 when the target
     * is not installed and the flag is 2. Every other case returns 0, including ads that are of
     * none of the three handled kinds. For example, an installed target with flag 1 gives 2. These
     * are the same codes filterAds queues for the ads it removes.
     */
    public static int getInstallAction(Context context, JSONObject jSONObject) {
        boolean hasValidType = AdInfoParser.hasValidType(jSONObject);
        boolean isType25 = isType25(jSONObject);
        boolean isType1000 = isType1000(jSONObject);
        JSONObject extJSONObject = jSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 196));
        String optString = extJSONObject != null ? extJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 64)) : null;
        boolean hasExtTarget = false;
        int action = 0;
        // A type-1000 ad counts only when its ext object holds a non-empty target string. Without
        // one, the method returns 0.
        if (isType1000 && !TextUtils.isEmpty(optString)) {
            hasExtTarget = true;
        }
        if (hasValidType || isType25 || hasExtTarget) {
            // When an ad matches several kinds, the AdInfoParser target takes precedence over the
            // fixed type-25 value, which takes precedence over the ext string.
            String targetUrl = hasValidType ? AdInfoParser.getTargetUrl(jSONObject) : isType25 ? Base64DecryptUtils.decrypt(new byte[]{}, 241) : hasExtTarget ? optString : null;
            boolean installed = ApkInstallChecker.isInstalled(context, targetUrl);
            int optInt = jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 46));
            if (installed && optInt == 1) {
                action = 2;
            } else if (!installed && optInt == 2) {
                action = 1;
            }
            return action;
        }
        return 0;
    }

    /**
     * Falls back to the current elapsed time in these cases: adData is null, the load time is
     * flagged invalid, the load time lies in the wall-clock future, or an elapsed-style value
     * exceeds the current uptime.
     */
    public static long toElapsedTime(AdData adData) {
        if (adData != null) {
            long loadTime = adData.getLoadTime();
            if (adData.isLoadTimeValid() && loadTime <= System.currentTimeMillis()) {
                // Values from five years on are wall clock times, smaller ones are already elapsed times
                if (loadTime >= 157680000000L) {
                    // Applies the wall-clock age to the elapsed clock. A load 60000 ms ago with
                    // elapsedRealtime at 500000 gives -60000 + 500000 = 440000.
                    return (loadTime - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
                }
                // An elapsed-style value above the current uptime is rejected and falls through to
                // the current uptime.
                if (loadTime <= SystemClock.elapsedRealtime()) {
                    return loadTime;
                }
            }
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Checks the top-level return code, then the data object, then the posId entry, then the ad
     * array, and reports the first failure through ErrorReporter. The result is the array, or
     * null, paired with an error code and a stage code. Success gives 2000/2000. A failure gives
     * stage 2001 to 2005, marking where the walk stopped.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdList(JSONObject response, String posId, AdRequestInfo adRequestInfo,
            boolean reportFlag) {
        int ret = response.optInt(HexDecryptUtils.decrypt(new byte[]{}, 172));
        // This is the error code returned for every failure except a non-zero placement code.
        Integer errorCode = 5004;
        Pair<JSONArray, Pair<Integer, Integer>> pair;
        // The server's own non-zero code goes to ErrorReporter, but the returned pair still
        // carries 5004 with stage 2001.
        if (ret != 0) {
            ErrorReporter.report(adRequestInfo, ret, reportFlag);
            pair = new Pair<>(null, new Pair<>(errorCode, 2001));
        } else {
            JSONObject data = response.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 80));
            if (data == null) {
                ErrorReporter.report(adRequestInfo, 5004, reportFlag);
                pair = new Pair<>(null, new Pair<>(errorCode, 2002));
            } else {
                JSONObject posData = data.optJSONObject(posId);
                if (posData == null) {
                    ErrorReporter.report(adRequestInfo, 5004, reportFlag);
                    pair = new Pair<>(null, new Pair<>(errorCode, 2003));
                } else {
                    int posRet = posData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                    if (posRet != 0) {
                        ErrorReporter.report(adRequestInfo, posRet, reportFlag);
                        // Only here is the placement's own non-zero code returned in place of
                        // 5004.
                        pair = new Pair<>(null, new Pair<>(posRet, 2004));
                    } else {
                        JSONArray list = posData.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 136));
                        // A present but empty array fails like a missing one, but it is reported
                        // as 5025.
                        if (list != null && list.length() > 0) {
                            pair = new Pair<>(list, new Pair<>(2000, 2000));
                        } else {
                            ErrorReporter.report(adRequestInfo, 5025, reportFlag);
                            pair = new Pair<>(null, new Pair<>(errorCode, 2005));
                        }
                    }
                }
            }
        }
        return pair;
    }

    @Deprecated
    public static boolean isAnyType(JSONObject jSONObject) {
        // True for a type field of 46 or 3. Both checks return false on null, so a null object
        // gives false.
        return isType46(jSONObject) || isType3(jSONObject);
    }

    /**
     * Runs on API 30 and later, for apps that also target 30 or higher. If hasInstallPermission is
     * false there, it logs and sends event 1130005. That answer is cached from the first lookup,
     * so repeated calls report the same result.
     */
    public static void checkTargetSdkPermission(Context context) {
        if (context == null) {
            return;
        }
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasInstallPermission(context)) {
            Object[] logArgs = new Object[0];
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 55), logArgs);
            ReportManager.report(1130005, null);
        }
    }

    /**
     * Reads a string from LocalStore, with an empty default, only when context is non-null and a
     * config switch equals 1. Otherwise it returns null.
     */
    public static String getConfigValue(Context context) {
        if (context != null && AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 73), 0) == 1) {
            return LocalStore.getString2(HexDecryptUtils.decrypt(new byte[]{}, 123), "");
        }
        return null;
    }

    /**
     * Returns the ads kept for display, in their original order, after removing those that match
     * the install rule. An ad with a resolvable target is removed when the target is installed and
     * its flag is 1, or when it is not installed and the flag is 2. If filteredFlags is given, its
     * length must equal the array's; a mismatch returns an empty list at once. Slots are set true
     * for removed ads and false for kept ones. A null array gives an empty list with no reports.
     */
    public static List<JSONObject> filterAds(JSONArray jSONArray, AdRequest adRequest, String str, boolean[] filteredFlags) {
        if (jSONArray != null && filteredFlags != null && jSONArray.length() != filteredFlags.length) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 27));
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        JSONArray filteredReports = new JSONArray();
        if (jSONArray != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 46) + jSONArray.length(), new Object[0]);
            BatchReporter batchReporter = new BatchReporter();
            Context context = AppContextHolder.getInstance().getContext();
            // Type-30 ads go through the install rule only when this config value is positive.
            // Otherwise they are kept like ordinary ads.
            boolean type30Enabled = AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 153), 0) > 0;
            for (int index = 0; index < jSONArray.length(); index++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(index);
                boolean hasValidType = AdInfoParser.hasValidType(optJSONObject);
                boolean isType25 = isType25(optJSONObject);
                boolean isType1000 = isType1000(optJSONObject);
                boolean type30 = isType30(optJSONObject);
                // Ads of none of the handled kinds skip the install check entirely and are kept.
                if (!hasValidType && !isType25 && !isType1000 && (!type30Enabled || !type30)) {
                    arrayList.add(optJSONObject);
                    if (filteredFlags != null) {
                        filteredFlags[index] = false;
                    }
                } else {
                    String targetUrl = null;
                    if (hasValidType) {
                        targetUrl = AdInfoParser.getTargetUrl(optJSONObject);
                    } else if (isType25) {
                        targetUrl = HexDecryptUtils.decrypt(new byte[]{}, 22);
                    } else {
                        // This branch is reached only by type-1000 ads and, when enabled, type-30
                        // ads. Both take their target from the ext object, and an empty target
                        // keeps the ad.
                        JSONObject extJSONObject = optJSONObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 30));
                        if (extJSONObject != null) {
                            targetUrl = extJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 116));
                        }
                        if (TextUtils.isEmpty(targetUrl)) {
                            arrayList.add(optJSONObject);
                            if (filteredFlags != null) {
                                filteredFlags[index] = false;
                            }
                            continue;
                        }
                    }
                    // The install check uses the target resolved above, chosen with the same
                    // precedence as getInstallAction.
                    boolean installed = ApkInstallChecker.isInstalled(context, targetUrl);
                    boolean filtered = true;
                    int optInt = optJSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 240));
                    // An exception anywhere in this block is logged and the loop moves on to the
                    // next ad. A throw after the keep-or-remove decision can therefore leave that
                    // ad's flag slot as it was.
                    try {
                        if (installed && optInt == 1) {
                            // Removed ads are queued in batchReporter with code 2 when installed
                            // and code 1 when not installed.
                            batchReporter.add(optJSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 154)), 2);
                        } else if (!installed && optInt == 2) {
                            batchReporter.add(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 13)), 1);
                        } else {
                            arrayList.add(optJSONObject);
                            filtered = false;
                        }
                        if (filteredFlags != null) {
                            filteredFlags[index] = filtered;
                        }
                        if (filtered) {
                            // Each removed ad is recorded with its target, the current time, its
                            // install state, the caller's str and a description of the request. It
                            // is sent as event 100202 with the flag value and, when the request
                            // has an ad type, also as 100212 with that type. The same params are
                            // collected in filteredReports.
                            InstallTimeTracker.reportInstallAt(context, targetUrl, adRequest, str);
                            ReportParams reportParams = new ReportParams();
                            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 68), targetUrl);
                            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 82), System.currentTimeMillis() + "");
                            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 77), installed ? Base64DecryptUtils.decrypt(new byte[]{}, 239) : Base64DecryptUtils.decrypt(new byte[]{}, 81));
                            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 149), str);
                            reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 210), ReportUtil.describe(adRequest));
                            filteredReports.put(reportParams);
                            AdRequestInfo adRequestInfo = new AdRequestInfo();
                            adRequestInfo.setPosId(adRequest.getPosId());
                            adRequestInfo.setAdType(adRequest.getAdType());
                            adRequestInfo.setAdId(optJSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 189)));
                            adRequestInfo.setAdJson(optJSONObject);
                            ReportManager.report(100202, adRequestInfo, Integer.valueOf(optInt), reportParams);
                            if (adRequest.getAdType() != null) {
                                ReportManager.report(100212, adRequestInfo, Integer.valueOf(adRequest.getAdType().getValue()), reportParams);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 247) + e.getMessage(), new Object[0]);
                    }
                }
            }
            int size = arrayList.size();
            // For splash requests, every kept ad after the first whose checked field is empty is
            // queued with code 3. The kept list itself is not changed.
            if (AdType.SPLASH == adRequest.getAdType() && size > 1) {
                for (int position = 1; position < size; position++) {
                    JSONObject jSONObject = (JSONObject) arrayList.get(position);
                    if (TextUtils.isEmpty(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 23)))) {
                        batchReporter.add(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 218)), 3);
                    }
                }
            }
            // Sends every queued code in one flush after the loop, so removals and splash entries
            // go out together.
            batchReporter.flush();
        }
        // When a non-empty array loses all of its ads, event 100222 is sent immediately with every
        // removed ad's params collected above.
        if (jSONArray != null && jSONArray.length() > 0 && arrayList.size() == 0) {
            ReportParams summaryParams = new ReportParams();
            summaryParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 82), filteredReports);
            ReportManager.reportImmediately(100222, new AdRequestInfo().setPosId(adRequest.getPosId()), adRequest.getAdType() == null ? null : Integer.valueOf(adRequest.getAdType().getValue()), summaryParams);
        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 232) + arrayList.size(), new Object[0]);
        return arrayList;
    }

    public static boolean isType25(JSONObject jSONObject) {
        // The type field is read with optInt, so a missing or non-numeric field gives 0 and never
        // matches.
        return jSONObject != null && jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 28)) == 25;
    }

    public static boolean isType30(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 45)) == 30;
    }

    /**
     * Uses double-checked locking: the volatile field is tested outside the lock and again inside,
     * so one thread scans the manifest. The field is set to FALSE before the scan. A missing
     * package or a null permission list therefore leaves a cached false, and later calls reuse it
     * without retrying. A null context returns false without touching the cache.
     */
    public static boolean hasInstallPermission(Context context) {
        int result;
        if (context != null) {
            if (permissionDeclared == null) {
                synchronized (AdUtil.class) {
                    if (permissionDeclared == null) {
                        permissionDeclared = Boolean.FALSE;
                        String packageName = context.getPackageName();
                        try {
                            // Flag 4096 is PackageManager.GET_PERMISSIONS, which is needed for
                            // requestedPermissions to be filled in.
                            String[] permissions = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
                            if (permissions != null) {
                                int length = permissions.length;
                                int position = 0;
                                while (true) {
                                    if (position >= length) {
                                        break;
                                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 133).equals(permissions[position])) {
                                        permissionDeclared = Boolean.TRUE;
                                        break;
                                    } else {
                                        position++;
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Own package not found: the permission stays undeclared
                        }
                    }
                }
            }
            result = permissionDeclared.booleanValue() ? 1 : 0;
        } else {
            result = 0;
        }
        return result != 0;
    }

    @Deprecated
    public static boolean isType3(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // Delegates to the int overload. A missing type field reads as 0 and gives false.
        return isType3(jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 27)));
    }

    /**
     * Copies one string field of the object into LocalStore. This happens only when a checked
     * field is non-empty, context is non-null and a config switch equals 1; otherwise nothing is
     * written.
     */
    public static void saveLocalValue(JSONObject jSONObject, Context context) throws JSONException {
        if (jSONObject != null && !TextUtils.isEmpty(jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 82))) && context != null
                && AppContextHolder.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 35), 0) == 1) {
            LocalStore.putString2(Base64DecryptUtils.decrypt(new byte[]{}, 164), jSONObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 254)));
        }
    }

    public static boolean isType3(int type) {
        return type == 3;
    }

    public static boolean isType46(int type) {
        return type == 46;
    }

    @Deprecated
    public static boolean isType46(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        return isType46(jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 118)));
    }

    public static boolean isType1000(JSONObject jSONObject) {
        return jSONObject != null && jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 69)) == 1000;
    }

    /**
     * Same as the four-argument form, but without per-index flags.
     */
    public static List<JSONObject> filterAds(JSONArray jSONArray, AdRequest adRequest, String str) {
        return filterAds(jSONArray, adRequest, str, null);
    }

    /**
     * True only for app ads whose package ApkStateManager reports in state 1. adData must not be
     * null, because isAppAd is called on it directly.
     */
    public static boolean isApkInstalled(Context context, AdData adData) {
        if (!adData.isAppAd()) {
            return false;
        }
        String packageName = adData.getAppInfo().getPackageName();
        return ApkStateManager.getInstance().getState(context, packageName) == 1;
    }

    /** Whether the ad opens a deep canvas page (its info says "deep_canvas"). */
    public static boolean isDeepCanvas(AdData adData) {
        return adData != null && adData.getInfo().optBoolean("deep_canvas");
    }

    /**
     * Type 25 is read from the ad's ext info, while isType1000Ad reads the main info.
     */
    public static boolean isType25Ad(AdData adData) {
        if (adData == null) {
            return false;
        }
        return isType25(adData.getExtInfo());
    }

    public static boolean isType1000Ad(AdData adData) {
        if (adData == null) {
            return false;
        }
        return isType1000(adData.getInfo());
    }

    /**
     * Combines the two AdData checks, so an ad of either type 1000 or type 25 qualifies.
     */
    public static boolean isTypeAd(AdData adData) {
        return adData != null && (isType1000Ad(adData) || isType25Ad(adData));
    }

    /**
     * True once the elapsed clock has passed a positive expireTime; a value of zero or below never
     * expires. On expiry it logs the overdue span as hours, minutes and seconds. For example,
     * 3723000 ms overdue logs 1, 2 and 3.
     */
    public static boolean isExpired(long expireTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime > expireTime && expireTime > 0) {
            long overdue = elapsedRealtime - expireTime;
            GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 201), Long.valueOf(elapsedRealtime), Long.valueOf(expireTime), Long.valueOf(overdue / 3600000), Long.valueOf((overdue / 60000) % 60), Long.valueOf((overdue / 1000) % 60)));
            return true;
        }
        return false;
    }

    /**
     * Returns an elapsed-clock deadline: the load time from toElapsedTime plus a cache span in
     * minutes. The span is the ad's own cacheMinutes when positive. Otherwise it is a per-type
     * config value for the ad's position, defaulting to 1560. For example, 30 minutes with a load
     * at elapsed 100000 gives 30 * 60 * 1000 + 100000 = 1900000, a value isExpired can take
     * directly.
     */
    public static long getTimeoutMillis(AdData adData) {
        long elapsedTime = toElapsedTime(adData);
        int cacheMinutes = adData.getCacheMinutes();
        // Cache duration in minutes, 1560 when neither the ad nor the config sets one
        int minutes = 1560;
        if (cacheMinutes > 0) {
            minutes = adData.getCacheMinutes();
        } else {
            String str;
            // Ad types that share a config key are grouped together, and any other type looks up
            // the empty key.
            switch (adData.getAdType()) {
                case SPLASH:
                    str = Base64DecryptUtils.decrypt(new byte[]{}, 104);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    str = HexDecryptUtils.decrypt(new byte[]{}, 97);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:
                    str = HexDecryptUtils.decrypt(new byte[]{}, 122);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:
                    str = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    str = Base64DecryptUtils.decrypt(new byte[]{}, 184);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    str = HexDecryptUtils.decrypt(new byte[]{}, 247);
                    break;
                default:
                    str = "";
                    break;
            }
            int configMinutes = AppContextHolder.getInstance().getConfig().getInt(str, adData.getPosId(), 1560);
            // Values from 1 to 10000 are used as minutes directly. A value of zero or below leaves
            // the 1560 default.
            if (configMinutes > 0 && configMinutes <= 10000) {
                minutes = configMinutes;
            } else if (configMinutes > 10000) {
                // Larger values refer to another config entry
                minutes = ConfigManager.getInstance().getInt(adData.getAppId(), String.valueOf(configMinutes), 1560);
            }
        }
        return minutes * 60 * 1000L + elapsedTime;
    }
}
