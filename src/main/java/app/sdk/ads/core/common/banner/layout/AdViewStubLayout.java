/*
 * Passes screen width and height lookups straight to DeviceUtils, giving the banner code one place
 * to ask for the screen's size.
 */
package app.sdk.ads.core.common.banner.layout;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * The screen a banner is sized against.
 */
public final class AdViewStubLayout {
    private AdViewStubLayout() {
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }
}
