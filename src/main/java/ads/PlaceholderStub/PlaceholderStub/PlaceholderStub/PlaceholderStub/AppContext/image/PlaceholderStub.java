/*
 * Loads one splash ad for a placement and gets its image ready before reporting it. show clears
 * the given view group on the UI thread, keeps the listener and sends a one-ad request through the
 * shared request manager; a successful response goes to processAds. loadImage either uses an image
 * path already in the cache or registers an ImageCacheCallback with the asset downloader and
 * starts a download, which reports back through that callback. Success ends in notifyLoaded, which
 * hands the ad, view group and listener to the AdListener in container; every failure path ends in
 * notifyFailed.
 */
package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.AppContext.image;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.LoadCallback;
import ads.internal.internal.internal.internal.media.download.AssetDownloader;
import ads.internal.internal.internal.internal.media.download.AssetDownloaderProvider;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.request.AdRequest;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.server.AdRequestManager;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.AdLog;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.UiThread;
import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.error.AdError;

public class PlaceholderStub {

    /**
     * View group passed to show; it is cleared there and later handed to container.notifyLoaded
     * together with the ad.
     */
    public ViewGroup adInfo;
    public AdListener container = new AdListener();
    public AssetDownloader adLoader = AssetDownloaderProvider.get();
    public ImageCacheCallback adTracker;
    /**
     * Listener from show; notifyLoaded and notifyFailed check it for null, so they skip the
     * callback if show has not set it.
     */
    public SplashAd.SplashAdListener adLayout;

    // Waits for the asset image of one ad to be downloaded into the cache.
    public class ImageCacheCallback implements AssetDownloader.Listener {
        public BaseAdInfo info;

        public ImageCacheCallback(BaseAdInfo adInfo) {
            info = adInfo;
        }

        @Override
        public void onLoaded(String url) {
            Object[] objArr = {};
            AdLog.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 166), objArr);
            // The downloader can report other URLs, so only this ad's asset image URL is handled;
            // the callback then unregisters itself from the downloader.
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                // The local path is resolved with the same cache flag that loadImage passed to
                // load, so it is looked up where the file was written.
                info.setImgLocalPath(adLoader.resolve(url, info.isUseMsaDiskLruCache()));
                notifyLoaded(info);
                adLoader.removeListener(this);
                adTracker = null;
            }
        }

        @Override
        public void onError(String url) {
            String str = HexDecryptUtils.decrypt(new byte[]{}, 153) + url;
            AdLog.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 128), str);
            if (info != null && TextUtils.equals(url, info.getAssetImageUrl())) {
                // A failed image download is reported as ERROR_3000, separate from the no-ad case
                // in processAds.
                failWith(new AdError(MimoAdError.ERROR_3000));
                adLoader.removeListener(this);
                adTracker = null;
            }
        }
    }

    public void show(ViewGroup adContainer, String posId, SplashAd.SplashAdListener adListener) {
        Object[] objArr = {};
        AdLog.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 96), objArr);
        adInfo = adContainer;
        // Clearing is posted rather than done inline, so it happens on the UI thread and may run
        // after the request below has been sent.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                adInfo.removeAllViews();
            }
        });
        adLayout = adListener;

        AdRequest loadCallback = new AdRequest();
        // Only one ad is requested, which is why processAds looks at just the first element.
        loadCallback.adCount = 1;
        loadCallback.posId = posId;
        loadCallback.adType = String.valueOf(0);
        loadCallback.callback = new LoadCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 11));
                processAds(list);
            }

            @Override
            public void onError(AdError error) {
                String str = HexDecryptUtils.decrypt(new byte[]{}, 66) + error.getCode();
                AdLog.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 21), str);
                notifyFailed(error);
            }
        };
        AdRequestManager.getInstance().load(loadCallback);
    }

    public final void processAds(List<BaseAdInfo> list) {
        // A null or empty list both give null and end in ERROR_2001; with three ads in the list,
        // only list.get(0) is used.
        BaseAdInfo info = (list != null && list.size() > 0) ? list.get(0) : null;
        if (info != null) {
            loadImage(info);
        } else {
            AdError error = new AdError(MimoAdError.ERROR_2001);
            notifyFailed(error);
        }
    }

    // Uses the cached asset image if present, otherwise downloads it first.
    public final void loadImage(BaseAdInfo info) {
        String url = info.getAssetImageUrl();
        String path = adLoader.resolve(url, info.isUseMsaDiskLruCache());
        // TextUtils.isEmpty is true for both null and "", so either result means the image is not
        // cached yet and must be downloaded.
        if (!TextUtils.isEmpty(path)) {
            Object[] objArr = {};
            AdLog.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 254), objArr);
            info.setImgLocalPath(path);
            notifyLoaded(info);
        } else {
            Object[] objArr = {};
            AdLog.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 134), objArr);
            ImageCacheCallback callback = new ImageCacheCallback(info);
            // The listener is added before load starts, so a result reported while load is running
            // still reaches the callback.
            adLoader.addListener(callback);
            adLoader.load(url, info.isUseMsaDiskLruCache());
        }
    }

    public final void notifyLoaded(BaseAdInfo info) {
        // The listener hears onAdLoaded first, then container receives the ad for display.
        if (adLayout != null) {
            adLayout.onAdLoaded();
        }
        container.notifyLoaded(info, adInfo, adLayout);
    }

    public final void notifyFailed(AdError error) {
        String str = HexDecryptUtils.decrypt(new byte[]{}, 236) + error.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 48) + error.getMessage();
        AdLog.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 189), str);
        if (adLayout != null) {
            // The listener gets the code and message from the same AdError that was just logged.
            adLayout.onAdLoadFailed(error.getCode(), error.getMessage());
        }
    }

    /**
     * Failure path used by the image download callback; it only forwards to notifyFailed.
     */
    public final void failWith(AdError error) {
        notifyFailed(error);
    }

    public void destroy() {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 252));
        // Cleanup only forwards to container; the request and downloader listener are left as they
        // are.
        if (container != null) {
            container.destroy();
        }
    }
}
