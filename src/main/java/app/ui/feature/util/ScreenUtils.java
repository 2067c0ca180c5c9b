/*
 * Returns the screen's pixel height or width from an activity's display metrics, or 0 when the
 * activity is null.
 */
package app.ui.feature.util;

import android.app.Activity;

public class ScreenUtils {
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
