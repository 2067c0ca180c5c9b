package adsdk.core.core.core.core.server.cache;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** The SDK's one asset cache (a new one for a new Application). */
public final class DownloaderProvider {
    private static AssetDownloader instance;

    private DownloaderProvider() {
    }

    public static synchronized AssetDownloader getInstance() {
        if (instance == null || instance.getContext() != AppContextHolder.getContext()) {
            instance = new AssetDownloader(AppContextHolder.getContext());
        }
        return instance;
    }
}
