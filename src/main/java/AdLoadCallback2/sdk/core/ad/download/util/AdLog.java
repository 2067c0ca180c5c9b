package AdLoadCallback2.sdk.core.ad.download.util;

/**
 * Logger of the download records; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void logInfo(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logInfo(tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, null);
    }
}
