/*
 * Static helpers that read screen size from display metrics, the notch depth from the window's
 * display cutout, and bar heights and the navigation-bar switch from system resources looked up by
 * name.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowManager;

/**
 * Screen measures: size, system bars and notch.
 */
public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNotchScreen(Context context) {
        return getNotchHeight(context) > 0;
    }

    public static int getNotchHeight(Context context) {
        // Display cutouts exist from API 28 on and need a window, so older systems and
        // non-activity contexts report no notch.
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
            return 0;
        }
        // Root insets are null before the decor view is attached, which also yields 0.
        android.view.WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // Only the top safe inset is used; a cutout on another side gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    public static boolean hasNavigationBar(Context context) {
        // An id of 0 means the system has no such resource, taken as no navigation bar.
        int id = Resources.getSystem().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && Resources.getSystem().getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension("navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension("status_bar_height");
    }

    /** Whether the page covers the status bar. */
    public static boolean isFullScreen(Context context) {
        // Only an activity's window flags are checked; any other context counts as not full
        // screen.
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static int systemDimension(String name) {
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        // A missing system dimension gives 0 instead of an error.
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }
}
