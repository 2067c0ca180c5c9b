/*
 * Reads facts about this app from Android's system services: whether its process is in the
 * foreground, its version code and name, and which installer put it on the device. Both version
 * lookups go through packageInfo, which turns a missing package into null, so callers return -1 or
 * "".
 */
package sdk.core.platform.service.common.util.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class AppInfo {
    private AppInfo() {
    }

    /** True when this app's process is the one the user sees. */
    public static boolean isAppForeground(Context context) {
        // A missing service or a null process list falls through to false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly after the package counts; the app's other
                // processes are skipped.
                if (context.getPackageName().equals(process.processName)) {
                    // The first match decides: the app counts as foreground only at
                    // IMPORTANCE_FOREGROUND, not at lower levels such as visible.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** The store that installed the app, "" when it was installed by hand. */
    public static String getChannel(Context context) {
        // The platform returns null when no installer is recorded, and that is mapped to "".
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
