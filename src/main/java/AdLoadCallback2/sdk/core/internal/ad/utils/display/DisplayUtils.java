package AdLoadCallback2.sdk.core.internal.ad.utils.display;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/** The screen's width and dp to pixels, from the SDK's device utilities. */
public final class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return DeviceUtils.dp2px(context, dp);
    }
}
