/*
 * Thin wrappers over android.util.Log: the one-argument forms log under the MiGameSDK tag, and the
 * two-argument forms log under the caller's tag.
 */
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

/**
 * The game-center SDK's log.
 */
public class Logger {
    /**
     * This is also the tag DebugUtils checks for debug mode.
     */
    public static final String DEF_TAG = "MiGameSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(DEF_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(DEF_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
