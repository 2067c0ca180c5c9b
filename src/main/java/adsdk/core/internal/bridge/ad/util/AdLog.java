/*
 * Writes tagged lines to the shared logger; logWithArgs logs only the arguments, rendered by
 * Arrays.toString as, for example, [a, 1].
 */
package adsdk.core.internal.bridge.ad.util;

import java.util.Arrays;

import sdk.core.common.base.util.Logger2;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logWithArgs(String tag, Object[] args) {
        Logger2.log(tag, Arrays.toString(args));
    }
}
