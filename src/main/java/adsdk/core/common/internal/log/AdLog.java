/*
 * Static logging helpers that pass tagged debug and error messages to Logger2's logDebug and
 * logError.
 */
package adsdk.core.common.internal.log;

/**
 * The full-screen template's log (the layer's log).
 */
public final class AdLog {
    private AdLog() {
    }

    public static void debug(String tag, String msg) {
        sdk.core.common.base.util.Logger2.logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        sdk.core.common.base.util.Logger2.logError(tag, msg);
    }
}
