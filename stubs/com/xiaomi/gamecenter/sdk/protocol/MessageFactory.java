/*
 * Stand-in for the game-center server's reward request: the server can't be reached here, so it answers that
 * the app has no reward (code 404).
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageFactory {
    public static String requestReward(Context context, String appId, String packageName, int versionCode,
                                       String versionName) {
        return "{\"code\":404}";
    }
}
