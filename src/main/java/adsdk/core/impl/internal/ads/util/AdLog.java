/*
 * Passes a message and its arguments to the shared feed-ad info logger.
 */
package adsdk.core.impl.internal.ads.util;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String msg, Object[] args) {
        adsdk.core.internal.shared.common.utils.AdLog.reportInfo(msg, args);
    }
}
