package renbezo.core.base.internal.common.util;

/**
 * Logger of the signed server requests; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void debug(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void error(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, null);
    }

    public static void exception(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
