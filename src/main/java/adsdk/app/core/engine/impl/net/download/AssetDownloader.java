package adsdk.app.core.engine.impl.net.download;

import android.content.Context;

/**
 * The reward loader's view of the asset cache. Its callback is named the other way round: onDownloadFailed
 * hears that the asset is cached, onDownloadSuccess that it could not be downloaded.
 */
public class AssetDownloader extends adsdk.core.core.core.core.server.cache.AssetDownloader {
    public interface CacheCallback {
        void onDownloadSuccess(String url);

        void onDownloadFailed(String url);
    }

    public AssetDownloader(Context context) {
        super(context);
    }

    public void setCallback(final CacheCallback callback) {
        addListener(callback, new adsdk.core.core.core.core.server.cache.AssetDownloader.CacheCallback() {
            @Override
            public void onDownloadSuccess(String url) {
                callback.onDownloadFailed(url);
            }

            @Override
            public void onDownloadFailed(String url) {
                callback.onDownloadSuccess(url);
            }
        });
    }

    public void removeCallback(CacheCallback callback) {
        removeListenerOf(callback);
    }

    public void downloadAsset(String url, boolean useMsa) {
        download(url, useMsa);
    }
}
