/*
 * Loads a splash ad in two stages: a request through MimoSdk's queue, then the ad's first image
 * put in the downloader's cache. Only once the image has a local path does show() store it on the
 * ad, tell the listener it loaded and hand the ad to the renderer, so the renderer gets an ad
 * whose image path is set. A failed request or failed download reaches the listener as
 * onAdLoadFailed, and destroy() releases the renderer.
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import adsdk.core.core.core.core.server.cache.AssetDownloader;
import adsdk.core.core.core.core.server.cache.DownloaderProvider;
import adsdk.core.core.core.core.utils.AppContextHolder;
import adsdk.lib.core.internal.impl.ad.splash.AdListener;

/** A splash ad: loads one ad for a placement and shows it over the app's container until it is dismissed. */
public class SplashAd {
    /** The splash renderer that does the showing. */
    private final AdListener renderer = new AdListener();

    /**
     * Requests one ad through the request queue and caches its image; then the listener hears it loaded and the
     * ad shows over the container, for five seconds or until skipped or clicked.
     */
    public void loadAndShow(final ViewGroup container, String upId, final SplashAdListener listener) {
        MimoSdk.requestAd(upId, "splash", new MimoSdk.AdAnswer() {
            @Override
            public void onAd(BaseAdInfo adInfo) {
                cacheImage(adInfo, container, listener);
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
        });
    }

    private void cacheImage(final BaseAdInfo adInfo, final ViewGroup container, final SplashAdListener listener) {
        final String url = adInfo.getAssetImageUrl();
        final AssetDownloader cache = DownloaderProvider.getInstance();
        // An image already in the cache is shown at once, with no listener registered and no
        // download started.
        if (cache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()) != null) {
            show(adInfo, cache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()), container, listener);
            return;
        }
        // The callback is registered before download() is called, so a download that ends quickly
        // is still heard.
        cache.addListener(new AssetDownloader.CacheCallback() {
            @Override
            public void onDownloadSuccess(String cached) {
                // Callbacks carry the URL they concern and others are ignored; on a match the
                // listener removes itself, so a later download of the same URL does not show the
                // ad again.
                if (cached.equals(url)) {
                    cache.removeListener(this);
                    // The show is posted to the handler from getMainHandler, so the view work runs
                    // there rather than on the thread of the download callback.
                    AppContextHolder.getMainHandler().post(() ->
                            show(adInfo, cache.getCachedPath(url, adInfo.isUseMsaDiskLruCache()), container, listener));
                }
            }

            @Override
            public void onDownloadFailed(String failed) {
                if (failed.equals(url)) {
                    cache.removeListener(this);
                    // A failed image download is reported as a load failure with the library's
                    // ERROR_3000 code and message.
                    AppContextHolder.getMainHandler().post(() -> listener.onAdLoadFailed(
                            MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG));
                }
            }
        });
        cache.download(url, adInfo.isUseMsaDiskLruCache());
    }

    private void show(BaseAdInfo adInfo, String imagePath, ViewGroup container, SplashAdListener listener) {
        adInfo.setImgLocalPath(imagePath);
        listener.onAdLoaded();
        renderer.show(adInfo, container, listener);
    }

    public void destroy() {
        renderer.release();
    }

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
