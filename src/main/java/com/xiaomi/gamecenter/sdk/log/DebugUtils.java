package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/**
 * Whether the SDK runs in debug mode: when its log tag is set to DEBUG on the device
 * ({@code setprop log.tag.MiGameSDK DEBUG}).
 */
public class DebugUtils {
    public static boolean isDebug() {
        return Log.isLoggable(Logger.DEF_TAG, Log.DEBUG);
    }
}
