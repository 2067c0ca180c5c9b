/*
 * Forwards a tagged message to the shared base logger's log method.
 */
package adsdk.core.module.ad.util;

public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        sdk.core.common.base.util.Logger2.log(tag, msg);
    }
}
