package AdLoadCallback2.sdk.ads.core.common.util;

/**
 * Logger of the device-info builder; writes through the SDK's levelled logger.
 */
public final class AdLog {
    public static void error(String tag, String msg, Throwable e) {
        AdLoadCallback2.sdk.core.impl.internal.util.AdLog.logError(tag, msg, e);
    }
}
