/*
 * Passes a tagged message to Logger2.log.
 */
package adsdk.core.common.shared.internal.utils;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
