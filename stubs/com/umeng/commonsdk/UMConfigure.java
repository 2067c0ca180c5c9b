/*
 * Stand-in for the outside third-party analytics SDK's set-up (com.umeng): it keeps the key and channel it
 * is given. This machine has no analytics device id (ZID): it reads "".
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class UMConfigure {
    public static String appKey;
    public static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        MobclickAgent.record("pre-init key " + key + " channel " + channelName);
    }

    public static String getUmengZID(Context context) {
        return "";
    }
}
