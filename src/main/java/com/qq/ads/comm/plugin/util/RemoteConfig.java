/*
 * Picks a per-device configuration from a JSON array, read from settings or from a built-in Base64
 * default when that setting is empty, and uses it for flag checks and to build Intents aimed at
 * configured packages. The static config field is the shared state: hasFlag and matchesFlag load
 * it lazily, and openByPackage reads it only after hasFlag has run. Loading keeps the first entry
 * whose manufacturer list contains Build.MANUFACTURER, ignoring case. If no entry matches, config
 * stays null, every flag check returns false, and the next check parses again.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.encoding.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    public static final String logTag = HexDecryptUtils.decrypt(new byte[] {}, 117);

    /**
     * Volatile so a config set by loadConfig on one thread is seen by readers on other threads.
     */
    public static volatile ManufacturerConfig config;

    /**
     * 15 sets the low four bits (1, 2, 4 and 8), so hasFlag with this mask is true when
     * config.flags has any of them.
     */
    public static long getFlagMask() {
        return 15L;
    }

    /**
     * 验证 Intent 是否合法
     */
    public static Intent resolveIntent(final Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // A null result means no activity in the target package accepts this Intent with the
        // default category.
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null? null : intent;
    }

    /**
     * 按配置的包名依次构造 Intent, 返回第一个可以解析的 Intent
     */
    public static Intent openByPackage(final Context context, final String url, long flag) {
        // hasFlag loads config when needed and returns true only when config is non-null, so the
        // config reads below cannot hit null.
        if (!TextUtils.isEmpty(url) && hasFlag(flag)) {
            final String[] packageNames = config.packageNames;
            final String uriTemplate = config.uriTemplate;
            DebugLogger.log(
                    HexDecryptUtils.decrypt(new byte[] {}, 47),
                    Base64DecryptUtils.decrypt(new byte[] {}, 182),
                    new Object[] {packageNames, uriTemplate}
            );
            if (packageNames != null) {
                for (String packageName : packageNames) {
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(uriTemplate)) {
                        Uri uri = Uri.parse(String.format(uriTemplate, url));
                        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[] {}, 34), uri);
                        intent.setPackage(packageName);
                        // Needed so the Intent can be started from a Context that is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent temp = resolveIntent(context, intent);
                        if (temp != null) return temp;
                    }
                }
            }
        }
        return null;
    }

    public static boolean hasFlag(long flagMask) {
        // Masks of zero or below return false without loading. Any shared bit counts: mask 15 with
        // flags 4 gives 4, so the result is true.
        if (flagMask > 0) {
            if (config == null) loadConfig();
            if (config != null && (flagMask & config.flags) > 0) return true;
        }
        return false;
    }

    /* 获取云控值 */
    public static void loadConfig() {
        final String key = HexDecryptUtils.decrypt(new byte[] {}, 174);
        String string = AppContextHolder.getInstance().getSettings().getString(key);
        if (TextUtils.isEmpty(string)) {
            // 云控值为空时使用内置的默认配置
            byte[] array = Base64.decode(HexDecryptUtils.decrypt(new byte[] {}, 106), Base64.DEFAULT);
            if (array != null) string = new String(array, Charsets.DEFAULT);
        }
        try {
            JSONArray jsonArray = new JSONArray(string);
            int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null) continue;
                ManufacturerConfig temp = new ManufacturerConfig();
                temp.manufacturers = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[] {}, 124));
                String packageNames = jsonObject.optString(HexDecryptUtils.decrypt(new byte[] {}, 83));
                if (packageNames != null) {
                    // A missing key gives an empty string, which splits into one empty name;
                    // openByPackage skips empty names.
                    temp.packageNames = packageNames.split(Base64DecryptUtils.decrypt(new byte[] {}, 123));
                }
                temp.uriTemplate = jsonObject.optString(
                        Base64DecryptUtils.decrypt(new byte[] {}, 154),
                        Base64DecryptUtils.decrypt(new byte[] {}, 68)
                );
                // A missing key gives 0, which no positive mask can match.
                temp.flags = jsonObject.optLong(HexDecryptUtils.decrypt(new byte[] {}, 10));
                if (TextUtils.isEmpty(temp.manufacturers)) continue;
                String[] manufacturers = temp.manufacturers.split(Base64DecryptUtils.decrypt(new byte[] {}, 60));
                // split drops trailing empty strings, so a value made only of separators gives an
                // empty array.
                if (manufacturers.length <= 0) continue;
                for (String token : manufacturers) {
                    // Returning at the first match means later entries are never considered.
                    if (!TextUtils.isEmpty(token) && token.equalsIgnoreCase(Build.MANUFACTURER)) {
                        config = temp;
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed array is only logged, and config keeps its previous value.
            DebugLogger.log(logTag, e.getMessage());
        }
    }

    /* 获取云控值的比较 */
    public static boolean matchesFlag(long flagMask) {
        // Unlike hasFlag, the flags must equal the mask exactly: with flags 12, matchesFlag(4) is
        // false while hasFlag(4) is true.
        if (flagMask > 0) {
            if (config == null) loadConfig();
            if (config != null && config.flags == flagMask) return true;
        }
        return false;
    }

    /**
     * True only when flags is exactly 4, not when 4 is one of several set bits.
     */
    public static boolean hasFlagFour() {
        return matchesFlag(4L);
    }

    public static boolean hasFlagEight() {
        return matchesFlag(8L);
    }

    /**
     * Keeps the raw, unsplit manufacturers string, while packageNames is already split.
     */
    public static class ManufacturerConfig {
        public String manufacturers;
        public String[] packageNames;
        public String uriTemplate;
        public long flags;

        public ManufacturerConfig() {}
    }
}
