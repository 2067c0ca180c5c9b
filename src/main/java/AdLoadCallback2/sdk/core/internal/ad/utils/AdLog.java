package AdLoadCallback2.sdk.core.internal.ad.utils;

/**
 * Logger of the banner controller; writes through the SDK's levelled logger.
 */
public class AdLog extends AdLoadCallback2.ads.sdk.internal.core.utils.AdLog {
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void logException(String tag, String msg, Throwable e) {
        e(tag, msg, e);
    }
}
