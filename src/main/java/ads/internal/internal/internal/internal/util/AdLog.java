/*
 * Thin android.util.Log wrappers: log and logFormat write at debug level, logFormat always under
 * the tag "AdLog", and trace writes at verbose level.
 */
package ads.internal.internal.internal.internal.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logFormat(String format, Object[] args) {
        Log.d("AdLog", String.format(format, args));
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }
}
