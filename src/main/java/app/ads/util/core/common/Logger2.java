/*
 * Static pass-throughs to android.util.Log: i writes at info level, log at debug level, and e at
 * error level along with the throwable.
 */
package app.ads.util.core.common;

import android.util.Log;

/**
 * The placement views' log, to the Android log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
