/*
 * Static helpers that answer questions about the host app from its Context: the size of its
 * installed APK, whether it is a system app, whether it owns the activity resolved for a built-in
 * intent, whether its package matches the one in AppContextHolder, and whether it is debuggable.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

import java.io.File;

public class AppUtil {
    /**
     * Caches isDebuggable's answer for the process; stays null until a lookup succeeds.
     */
    public static Boolean debuggableCache = null;

    public static long getApkSize(Context context) {
        long apkSize = 0;

        try {
            if (context != null) {
                // sourceDir is the path of the base APK; File.length() gives 0 if that file cannot
                // be read, and any exception from the lookup is logged and also yields 0.
                String sourceDir = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
                File file = new File(sourceDir);
                apkSize = file.length();
            }
        } catch (Exception e) {
            String apkSizeException = HexDecryptUtils.decrypt(new byte[]{},
                    4);
            Logger2.debug(apkSizeException + e.getMessage(), new Object[0]);
        }

        return apkSize;
    }

    public static boolean isSystemApp(Context context) {
        // Bit 1 is ApplicationInfo.FLAG_SYSTEM; a null context gives false.
        return context != null && (context.getApplicationInfo().flags & 1) != 0;
    }

    public static boolean isLauncherPackage(Context context) {
        if (null == context) {
            return false;
        } else {
            String curPkgName = context.getApplicationInfo().packageName;
            if (TextUtils.isEmpty(curPkgName)) {
                return false;
            } else {
                // The action and category come from decryption calls; resolveActivity with flags 0
                // picks the activity the system would start, which may be absent.
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{},
                        173));
                String ca = Base64DecryptUtils.decrypt(new byte[]{},
                        210);
                intent.addCategory(ca);
                PackageManager pm = context.getPackageManager();
                ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                ActivityInfo activityInfo = null;
                if (null != resolveInfo) {
                    activityInfo = resolveInfo.activityInfo;
                }

                // True only when that resolved activity belongs to this app's own package.
                return null == activityInfo ? false : curPkgName.equals(activityInfo.packageName);
            }
        }
    }

    public static boolean isSamePackageAsConfig(Context context) {
        // Needs a non-null context and an AppContextHolder holding app info; TextUtils.equals
        // treats two nulls as equal.
        return TextUtils.equals(context.getApplicationContext().getPackageName(), AppContextHolder.getInstance().getAppInfo().getPackageName());
    }

    public static Boolean isDebuggable(Context context) {
        // Computed once per process; if reading the flags throws, for example with a null context,
        // nothing is cached, null is returned and the next call tries again.
        if (debuggableCache == null) {
            try {
                if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)
                        != 0) {
                    debuggableCache = Boolean.TRUE;
                } else {
                    debuggableCache = Boolean.FALSE;
                }

            } catch (Exception exception) {

            }
        }
        return debuggableCache;

    }
}
