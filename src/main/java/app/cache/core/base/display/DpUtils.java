package app.cache.core.base.display;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * Density-independent sizes of the pay dialog in pixels.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp(Context context, float dp) {
        return DeviceUtils.dp2px(context, dp);
    }
}
