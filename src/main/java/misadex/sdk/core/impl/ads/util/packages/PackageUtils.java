package misadex.sdk.core.impl.ads.util.packages;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * Package checks of the click engine, done by the SDK's device utilities.
 */
public final class PackageUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        return DeviceUtils.isPackageInstalled(context, packageName);
    }

    /** The installed version code; -1 when the package is absent. */
    public static int getVersionCode(Context context, String packageName) {
        return DeviceUtils.getVersionCode(context, packageName);
    }

    public static boolean launchApp(Context context, String packageName) {
        return DeviceUtils.launchApp(context, packageName);
    }

    public static void installApk(Context context, String path) {
        DeviceUtils.installApk(context, path);
    }
}
