package adsdk.core.core.core.core.utils;

import sdk.core.common.base.util.Logger2;

/** The ad SDK's log; debug lines are written only while debugging is switched on. */
public final class AdLog {
    private static boolean debugOn;

    private AdLog() {
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void d(String tag, String msg) {
        if (debugOn) {
            Logger2.logDebug(tag, msg);
        }
    }
}
