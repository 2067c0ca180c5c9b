/*
 * Checks an Activity's current configuration; landscape, undefined or any other orientation than
 * portrait yields false.
 */
package app.ads.util.core.display;

import android.app.Activity;
import android.content.res.Configuration;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Whether the page stands upright (portrait). */
    public static boolean dp(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
