package adsdk.app.core.engine.impl.net.download;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** The reward loader's asset cache (a new one for a new Application). */
public final class DownloaderProvider {
    private static AssetDownloader downloader;

    private DownloaderProvider() {
    }

    public static synchronized AssetDownloader getDownloader() {
        if (downloader == null || downloader.getContext() != AppContextHolder.getContext()) {
            downloader = new AssetDownloader(AppContextHolder.getContext());
        }
        return downloader;
    }
}
