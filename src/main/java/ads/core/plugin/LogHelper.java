/*
 * Passes the tag and message to Logger2.log, adding nothing.
 */
package ads.core.plugin;

import sdk.core.common.base.util.Logger2;

public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
