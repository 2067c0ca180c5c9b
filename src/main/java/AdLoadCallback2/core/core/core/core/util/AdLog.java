package AdLoadCallback2.core.core.core.core.util;

/**
 * Logger of the deep-link launcher; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void logMessage(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void logException(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
