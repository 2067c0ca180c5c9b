/*
 * Asks the package manager for a package's info with no flags; a name it doesn't know throws
 * NameNotFoundException, which becomes false.
 */
package AdLoadCallback2.core.core.core.core.util.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed on the device.
 */
public final class PackageUtils {
    public static boolean isPackageAvailable(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
