package adsdk.internal.core.impl.common.loader.cache;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feed loader's view of the asset cache. Its callback is named the other way round: onFailure hears that the
 * asset is cached, onSuccess that it could not be downloaded.
 */
public class AssetDownloader extends adsdk.core.core.core.core.server.cache.AssetDownloader {
    public interface CacheCallback {
        void onSuccess(String url);

        void onFailure(String url);
    }

    private final Map<CacheCallback, adsdk.core.core.core.core.server.cache.AssetDownloader.CacheCallback> adapters =
            new ConcurrentHashMap<>();

    public AssetDownloader(Context context) {
        super(context);
    }

    public void addListener(final CacheCallback callback) {
        adsdk.core.core.core.core.server.cache.AssetDownloader.CacheCallback adapter =
                new adsdk.core.core.core.core.server.cache.AssetDownloader.CacheCallback() {
                    @Override
                    public void onDownloadSuccess(String url) {
                        callback.onFailure(url);
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        callback.onSuccess(url);
                    }
                };
        adapters.put(callback, adapter);
        addListener(adapter);
    }

    public void removeListener(CacheCallback callback) {
        if (callback != null) {
            removeListener(adapters.remove(callback));
        }
    }
}
