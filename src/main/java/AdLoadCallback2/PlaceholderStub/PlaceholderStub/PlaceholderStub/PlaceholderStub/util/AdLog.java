package AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util;

/**
 * Logger of the web-page JS bridge; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void adLoader(String tag, String msg) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logDebug(tag, msg, null);
    }
}
