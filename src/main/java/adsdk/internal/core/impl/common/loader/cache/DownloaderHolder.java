package adsdk.internal.core.impl.common.loader.cache;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** The feed loader's asset cache (a new one for a new Application). */
public final class DownloaderHolder {
    private static AssetDownloader instance;

    private DownloaderHolder() {
    }

    public static synchronized AssetDownloader getInstance() {
        if (instance == null || instance.getContext() != AppContextHolder.getContext()) {
            instance = new AssetDownloader(AppContextHolder.getContext());
        }
        return instance;
    }
}
