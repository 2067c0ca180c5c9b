/*
 * Builds a list of keys for the installed apps named in a list that comes from the settings. The
 * settings string is split into entries, parsed into integer key and package pairs, and checked
 * against the device's installed packages. The result is cached in two volatile fields along with
 * the settings string it came from, and rebuilt only when that string changes.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppsHelper {
    /**
     * Written before cachedSource, so a reader that sees the new source also sees the list built
     * from it.
     */
    public static volatile String cachedAppList;
    public static volatile String cachedSource;

    public static String getInstalledAppList() {
        try {
            Context context = AppContextHolder.getInstance().getAppContext();
            String source = AppContextHolder.getInstance().getSettings()
                    .getString(Base64DecryptUtils.decrypt(new byte[] {}, 109));
            // No configured list means an empty result, and the cache is left as it is.
            if (TextUtils.isEmpty(source)) return "";
            if (cachedSource == null || !cachedSource.equals(source)) {
                // A missing context returns empty without caching, so the next call tries again.
                if (context == null || TextUtils.isEmpty(source)) return "";
                String result = buildInstalledAppString(context, parseAppEntries(
                        source.split(HexDecryptUtils.decrypt(new byte[] { 19 }, 63))));
                cachedAppList = result;
                cachedSource = source;
                return result;
            }

            DebugLogger.log(Base64DecryptUtils.decrypt(new byte[] {}, 134), new Object[0]);
            return cachedAppList;
        } catch (Throwable t) {
            // 忽略任何错误
            return "";
        }
    }

    // Joins the keys of the entries whose package is installed
    public static String buildInstalledAppString(Context context, Map<Integer, String> apps) {
        StringBuilder sb = new StringBuilder();
        // Output order follows HashMap iteration, not the order of the settings entries.
        for (Map.Entry<Integer, String> entry : apps.entrySet()) {
            if (ApkInstallChecker.isInstalled(context, entry.getValue())) {
                sb.append(HexDecryptUtils.decrypt(new byte[] { -49 }, 227))
                        .append(entry.getKey());
            }
        }
        // Each match adds a separator before its key, so dropping the first character removes the
        // leading one; keys 3 and 7 give "3", the separator, then "7".
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseAppEntries(String[] entries) {
        Map<Integer, String> map = new HashMap<Integer, String>();

        for (String entry : entries) {
            if (!TextUtils.isEmpty(entry)) {
                String[] parts = entry.split(HexDecryptUtils.decrypt(new byte[] { 100 }, 94));
                // Entries without exactly one separator are skipped; a key that is not an integer
                // is dropped by the catch, and a repeated key keeps the last package.
                if (parts.length == 2) {
                    try {
                        map.put(Integer.parseInt(parts[0]), parts[1]);
                    } catch (Throwable t) {
                        // 忽略解析错误
                    }
                }
            }
        }
        return map;
    }
}
