/*
 * Writes log lines through android.util.Log, always under the tag "GDT". The tag parameter is
 * prefixed to the message text followed by a space. The debug, debugFormat, debugWithTag and
 * logFormat methods only delegate to the matching log overloads at debug level, while logException
 * and the error methods write at error level. Formatted overloads go through format, which never
 * throws.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

import java.util.IllegalFormatException;

/** The ad network layer's log: debug lines and errors under the "GDT" tag, or the tag given. */
public class Logger2 {
    static final String TAG = "GDT";

    /**
     * Returns the format unchanged when there are no arguments, so a message containing "%" prints
     * as is; on a bad pattern, such as format("%d ms", "x"), the IllegalFormatException is caught
     * and "%d ms" is returned.
     */
    static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Java picks non-varargs overloads first, so log("x %s", "y") with two Strings calls
     * log(String tag, String msg) and prints "x %s y" instead of formatting.
     */
    public static void log(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void log(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    /**
     * The caller's tag becomes part of the message, for example log("net", "ok") writes "net ok"
     * under "GDT".
     */
    public static void log(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(TAG, tag + " " + msg, t);
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(TAG, tag + " " + format(format, args));
    }

    /**
     * Logs at error level despite sitting among the debug helpers.
     */
    public static void logException(String msg, Throwable t) {
        error(msg, t);
    }

    public static void logFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String format, Object... args) {
        log(format, args);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        log(tag, msg, t);
    }

    public static void debug(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void debugFormat(String format, Object... args) {
        log(format, args);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void debugWithTag(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + " " + msg, t);
    }
}
