package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.ChannelPreference;

/**
 * The SDK's own pay page with its billing SDK ("hy" pay), which the server switches on, and the store link of
 * the game-center service app.
 */
public class HyUtils {
    public static final String uriPrefix = "market://details?id=";
    static final String KEY_ENABLED = "hy_pay_enabled";

    public static String getUriSuffix(Context context) {
        return AppInfo.hostPackageName;
    }

    public static boolean isEnabled(Context context) {
        return Boolean.parseBoolean(ChannelPreference.getString(context, KEY_ENABLED));
    }
}
