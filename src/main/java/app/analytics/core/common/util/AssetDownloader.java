package app.analytics.core.common.util;

/**
 * The clock the analytics timings are read from.
 */
public final class AssetDownloader {
    private AssetDownloader() {
    }

    public static app.sdk.base.support.utils.AssetDownloader getCalendar() {
        return app.sdk.base.support.utils.AssetDownloader.getInstance();
    }
}
