/*
 * Static facade that maps the click engine's log levels onto AdLog. Only debug takes varargs, and
 * only error passes a throwable.
 */
package misadex.sdk.core.impl.ads.util;

import AdLoadCallback2.sdk.core.impl.internal.util.AdLog;

/**
 * Logger of the click engine; writes through the SDK's levelled logger.
 */
public final class SdkLog {
    public static void debug(String tag, Object... args) {
        AdLog.logDebugArgs(tag, args);
    }

    public static void trace(String tag, String msg) {
        // trace writes at debug level without a throwable.
        AdLog.logDebug(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        AdLog.logInfo(tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        AdLog.logWarn(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        AdLog.logError(tag, msg, e);
    }
}
