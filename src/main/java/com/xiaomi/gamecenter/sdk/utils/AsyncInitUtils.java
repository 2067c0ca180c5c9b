package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.sdk.ChannelPreference;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONObject;

/**
 * Keeps the switches the server sends in its answer to the SDK start; a switch it does not send keeps its value.
 */
public class AsyncInitUtils {
    public static void onInitResult(JSONObject response, MiAppInfo appInfo) {
        MiAntiConstants.antiEnabled = response.optBoolean("antiEnabled", MiAntiConstants.antiEnabled);
        if (response.has("hyPay")) {
            ChannelPreference.putString(MiCommplatform.sApplication, HyUtils.KEY_ENABLED,
                    String.valueOf(response.optBoolean("hyPay")));
        }
    }
}
