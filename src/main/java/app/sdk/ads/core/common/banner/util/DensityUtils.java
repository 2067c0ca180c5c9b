package app.sdk.ads.core.common.banner.util;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * Density-independent sizes of the banner tables in pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DeviceUtils.dp2px(context, dp);
    }
}
