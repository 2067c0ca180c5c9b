/*
 * Info and debug logging that passes the tag and message straight to android.util.Log.
 */
package ad.sdk.core.util.log;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
