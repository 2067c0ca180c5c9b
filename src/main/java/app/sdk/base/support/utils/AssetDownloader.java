package app.sdk.base.support.utils;

import java.util.Date;

/**
 * The date the attribution values are checked against: the device's clock.
 */
public final class AssetDownloader {
    private static final AssetDownloader INSTANCE = new AssetDownloader();

    public static AssetDownloader getInstance() {
        return INSTANCE;
    }

    public Date getDate() {
        return new Date();
    }
}
