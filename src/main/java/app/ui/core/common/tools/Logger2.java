/*
 * Writes the notice screens' messages to Android's log: log at info level, warn at warning level.
 */
package app.ui.core.common.tools;

import android.util.Log;

/**
 * The notice screens' log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
