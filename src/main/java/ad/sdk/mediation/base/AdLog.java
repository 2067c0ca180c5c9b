/*
 * Static pass-throughs to Logger2: d logs at debug level, log goes through Logger2's plain log
 * call.
 */
package ad.sdk.mediation.base;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void d(String tag, String msg) {
        Logger2.logDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
