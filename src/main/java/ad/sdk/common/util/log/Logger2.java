package ad.sdk.common.util.log;

import android.util.Log;

/**
 * The template views' log, with the exception's trace.
 */
public final class Logger2 extends ad.sdk.common.lib.log.Logger2 {
    private Logger2() {
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
