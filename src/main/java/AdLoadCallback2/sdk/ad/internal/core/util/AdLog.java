/*
 * Routes the request code's logs to the SDK's levelled logger: logEvent joins a name and text with
 * a space into one long debug message, logInfo writes at info, logError at error with the
 * throwable.
 */
package AdLoadCallback2.sdk.ad.internal.core.util;

/**
 * Logger of the ad-server request; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void logEvent(String tag, String name, String text) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebugLong(tag, name + " " + text);
    }

    public static void logInfo(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logInfo(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
