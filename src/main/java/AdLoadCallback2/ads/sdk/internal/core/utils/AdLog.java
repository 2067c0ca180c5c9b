/*
 * Maps short log calls onto the SDK's levelled logger: v and d both write at debug level, i at
 * info, and e at error with its throwable, while the first three never pass an exception.
 */
package AdLoadCallback2.ads.sdk.internal.core.utils;

/**
 * Logger of the template controller; writes through the SDK's levelled logger.
 */
public class AdLog {
    public static void v(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void d(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logInfo(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
