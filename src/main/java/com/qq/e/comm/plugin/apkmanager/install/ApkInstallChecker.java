/*
 * Answers whether a package is installed by asking the PackageManager for its info; a missing
 * context or a null or empty package name counts as not installed.
 */
package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app is installed, asked of the package manager. */
public class ApkInstallChecker {
    public static final int INSTALLED = 1;
    public static final int NOT_INSTALLED = 0;

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks for no extra details; only whether the lookup succeeds matters, and
            // NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Object getInstallState(Context context, String packageName) {
        return isInstalled(context, packageName) ? INSTALLED : NOT_INSTALLED;
    }
}
