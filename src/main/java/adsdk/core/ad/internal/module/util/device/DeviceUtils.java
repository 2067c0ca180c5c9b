/*
 * Reads the screen width in pixels from the context resources' current display metrics.
 */
package adsdk.core.ad.internal.module.util.device;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
