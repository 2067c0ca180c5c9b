package misadex.core.impl.internal.base.utils;

/**
 * Logger of the SDK's base utilities; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void d(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
