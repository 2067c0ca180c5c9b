package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * Log wrapper of the analytics uploader. Debug lines are written only in debug mode
 * ({@link com.xiaomi.onetrack.OneTrack#setDebugMode}); info, warnings and errors always.
 */
public class Logger2 {
    private static final String TAG_PREFIX = "OneTrack-";

    public static volatile boolean debugEnabled = false;

    public static String buildTag(String tag) {
        return TAG_PREFIX + tag;
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (debugEnabled) {
            Log.d(tag, msg, t);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
