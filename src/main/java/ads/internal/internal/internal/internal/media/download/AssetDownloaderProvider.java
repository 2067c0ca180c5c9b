package ads.internal.internal.internal.internal.media.download;

import java.io.File;

import ads.internal.internal.internal.internal.util.AppContextHolder;

/** The app's one ad asset downloader, caching into the app's cache folder (ad_assets). */
public final class AssetDownloaderProvider {
    private static AssetDownloader downloader;

    private AssetDownloaderProvider() {
    }

    public static synchronized AssetDownloader get() {
        if (downloader == null) {
            File folder = new File(AppContextHolder.getContext().getCacheDir(), "ad_assets");
            downloader = new AssetDownloader(new PayManager(folder), new AppContext());
        }
        return downloader;
    }
}
