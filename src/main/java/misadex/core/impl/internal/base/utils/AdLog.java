package misadex.core.impl.internal.base.utils;

/**
 * Logger of the SDK's base utilities (d, e); writes through the SDK's levelled logger.
 */
public class AdLog extends AdLoadCallback2.ads.sdk.internal.core.utils.AdLog {
}
