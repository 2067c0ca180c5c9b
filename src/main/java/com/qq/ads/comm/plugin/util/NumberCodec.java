/*
 * Converts sizes between dp and pixels and reads the screen's width and height in pixels. Each
 * method passes its Context and value straight to the matching DeviceUtils call and returns that
 * result unchanged.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

import sdk.ad.core.base.common.util.device.DeviceUtils;

/** dp and pixel sizes and the screen size in pixels. */
public class NumberCodec {
    public static int convert(Context context, int dp) {
        return DeviceUtils.dp2px(context, dp);
    }

    public static int toDip(Context context, int px) {
        return DeviceUtils.px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }
}
