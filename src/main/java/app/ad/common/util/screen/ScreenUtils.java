package app.ad.common.util.screen;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * Ad view sizes: density-independent pixels to pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int computeSize(Context context, int dp) {
        return DeviceUtils.dp2px(context, dp);
    }
}
