package AdLoadCallback2.core.ads.ui.view.util;

/**
 * Logger of the floating view; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void logWarning(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logWarn(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
