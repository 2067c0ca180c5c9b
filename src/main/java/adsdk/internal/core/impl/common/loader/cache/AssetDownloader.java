package adsdk.internal.core.impl.common.loader.cache;

import android.content.Context;

/**
 * The feed loader's view of the asset cache. Its callback is named the other way round: onFailure hears that the
 * asset is cached, onSuccess that it could not be downloaded.
 */
public class AssetDownloader extends adsdk.core.core.core.core.server.cache.AssetDownloader {
    public interface CacheCallback {
        void onSuccess(String url);

        void onFailure(String url);
    }

    public AssetDownloader(Context context) {
        super(context);
    }

    public void addListener(final CacheCallback callback) {
        addListener(callback, new adsdk.core.core.core.core.server.cache.AssetDownloader.CacheCallback() {
            @Override
            public void onDownloadSuccess(String url) {
                callback.onFailure(url);
            }

            @Override
            public void onDownloadFailed(String url) {
                callback.onSuccess(url);
            }
        });
    }

    public void removeListener(CacheCallback callback) {
        removeListenerOf(callback);
    }
}
