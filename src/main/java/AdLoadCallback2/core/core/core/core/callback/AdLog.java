package AdLoadCallback2.core.core.core.core.callback;

/**
 * Logger of the native-ad loader; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void log(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
