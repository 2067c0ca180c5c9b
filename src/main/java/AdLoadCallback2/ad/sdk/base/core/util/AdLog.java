package AdLoadCallback2.ad.sdk.base.core.util;

/**
 * Logger of the URL and IO helpers; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void log(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void logException(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
