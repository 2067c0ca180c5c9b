/*
 * Converts a pixel length to density-independent pixels, rounded to the nearest whole number.
 */
package adsdk.core.core.core.core.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
