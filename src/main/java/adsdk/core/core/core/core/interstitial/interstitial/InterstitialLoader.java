/*
 * Requests one interstitial ad and makes sure its image, optional video and optional icon are on
 * local disk before reporting success and rendering it through one of two UI controllers. load()
 * sends the request, and its callback hands the ad list to handleAds(), which picks the first ad
 * on a background thread and runs prepareAssets() or prepareNewTemplateAssets() by template type.
 * Each asset is either found in the cache, which sets its ready flag, or downloaded, and
 * AssetDownloadListener sets the flag when the file arrives. checkAllReady() fires success only
 * once all three flags are true, and show() relies on the adInfo and coverBitmap that path leaves
 * behind.
 */
package adsdk.core.core.core.core.interstitial.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.core.core.core.core.server.AdLoadCallback;
import adsdk.core.core.core.core.server.cache.AssetDownloader;
import adsdk.core.core.core.core.server.cache.DownloaderProvider;
import adsdk.core.core.core.core.server.loader.AdRequester;
import adsdk.core.core.core.core.server.request.RequestModel;
import adsdk.core.core.core.core.util.AdInfoUtils;
import adsdk.core.core.core.core.util.AdLog;
import adsdk.core.core.core.core.util.BackgroundExecutor;
import adsdk.core.core.core.core.util.BitmapUtils;
import adsdk.core.core.core.core.util.TemplateUtils;
import adsdk.core.core.core.core.util.ThreadUtils;
import adsdk.core.core.core.core.util.error.AdLoadError;
import adsdk.core.core.core.core.util.file.FileUtils;
import adsdk.core.core.core.core.util.track.AdInfoTracker;

public class InterstitialLoader {
    /**
     * Readiness flags for the three assets: load() clears them, the prepare methods and download
     * callbacks set them, and checkAllReady() tests all three. An asset the ad does not need is
     * marked ready at once so it cannot hold back success.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    /**
     * Created on the first download and registered with the shared downloader. It is set back to
     * null after success or after a matching failed download, so the next download registers a
     * fresh listener.
     */
    public AssetDownloadListener downloadListener;
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * The ad being prepared; set first by either prepare method and read later by the download
     * listener, extractCoverFrame() and show().
     */
    public BaseAdInfo adInfo;
    public InterstitialTemplateType templateType;
    /**
     * Shared downloader instance, so a registered listener hears about every URL it fetches; this
     * is why the listener matches URLs.
     */
    public final AssetDownloader assetDownloader = DownloaderProvider.getInstance();
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    /**
     * Frame taken from the local video once all assets are ready; null when the template needs no
     * frame, no video file exists or extraction throws.
     */
    public Bitmap coverBitmap;

    /**
     * Turns download results into ready flags and local paths on the ad, matching each URL against
     * the image, video and icon URLs in that order.
     */
    public class AssetDownloadListener implements AssetDownloader.CacheCallback {
        public BaseAdInfo info;

        public AssetDownloadListener(BaseAdInfo info) {
            this.info = info;
        }

        @Override
        public void onDownloadSuccess(String url) {
            Object[] objArr = new Object[0];
            AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 251), objArr);
            if (info != null) {
                // The first matching branch wins, so a URL shared by two assets marks only the
                // earlier one ready.
                if (TextUtils.equals(url, info.getAssetImageUrl())) {
                    imageReady = true;
                    info.setImgLocalPath(assetDownloader.getCachedPath(url, info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, info.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(assetDownloader.getCachedPath(url, info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(assetDownloader.getCachedPath(url, info.isUseMsaDiskLruCache()));
                }
            }
            // Runs even for URLs that match no asset; it has no effect until every flag is set.
            checkAllReady();
        }

        @Override
        public void onDownloadFailed(String url) {
            AdLog.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 137) + url);
            // Only failures of this ad's own assets end the load: one failed asset fails the whole
            // load with error 3000, and the listener is detached so later results for this load
            // are not delivered.
            if (info != null && (TextUtils.equals(url, info.getAssetImageUrl()) || TextUtils.equals(url, info.getVideoUrl())
                    || TextUtils.equals(url, info.getIconUrl()))) {
                postLoadFailed(new AdLoadError(MimoAdError.ERROR_3000));
                assetDownloader.removeListener(this);
                downloadListener = null;
            }
        }
    }

    /**
     * Posts through ThreadUtils so the listener is not called on the downloader or background
     * thread that saw the failure.
     */
    public final void postLoadFailed(final AdLoadError error) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(error);
            }
        });
    }

    /**
     * Calls the listener directly on the calling thread, which is the background executor when
     * reached from handleAds(); a null listener is skipped.
     */
    public final void notifyRequestSuccess() {
        AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        InterstitialAd.InterstitialAdLoadListener listener = loadListener;
        if (listener != null) {
            listener.onAdRequestSuccess();
        }
    }

    /**
     * Posted so onAdLoadSuccess runs through ThreadUtils; after the callback, an event stamped
     * with the current time is tracked for the ad.
     */
    public final void notifyLoadSuccess() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                loadListener.onAdLoadSuccess();
                if (adInfo != null) {
                    String upId = adInfo.getUpId();
                    BaseAdInfo info = adInfo;
                    long currentTimeMillis = System.currentTimeMillis();
                    AdInfoTracker.trackEvent(upId, info, HexDecryptUtils.decrypt(new byte[]{}, 55), null,
                            currentTimeMillis, null);
                }
            }
        });
    }

    // Hands the DSP weights to the load listener by reflection when its class name matches.
    public final void applyDspWeight(BaseAdInfo baseAdInfo) {
        // Without weights it logs and returns before loadListener is touched.
        if (baseAdInfo.getDspWeight() == null) {
            AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 153));
            return;
        }
        try {
            // Only a listener whose class name contains one of two fragments receives the weights;
            // any other listener returns here.
            if (!loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 100))
                    && !loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                return;
            }
            // The method is looked up by name on a class loaded at run time and takes a JSONArray;
            // any reflection failure is logged and the load continues.
            String className = Base64DecryptUtils.decrypt(new byte[]{}, 200);
            Class<?> clazz = Class.forName(className);
            String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 191);
            Method method = clazz.getMethod(methodName, JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, baseAdInfo.getDspWeight());
        } catch (Exception e) {
            AdLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 205), e);
        }
    }

    /**
     * Synchronous, unlike postLoadFailed(); load() uses it for request failures on whatever thread
     * the requester calls back on.
     */
    public final void notifyLoadFailed(AdLoadError report) {
        InterstitialAd.InterstitialAdLoadListener listener = loadListener;
        if (listener != null) {
            listener.onAdLoadFailed(report.getErrorCode(), report.getErrorMessage());
        }
    }

    /**
     * Fails with error 2001 when the list is null or empty or its first element is null; only the
     * first ad is used, matching the single ad load() asks for.
     */
    public final void handleAds(List<BaseAdInfo> list) {
        BackgroundExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.size() <= 0) {
                    postLoadFailed(new AdLoadError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfoTmp = list.get(0);
                if (baseAdInfoTmp == null) {
                    postLoadFailed(new AdLoadError(MimoAdError.ERROR_2001));
                    return;
                }
                notifyRequestSuccess();
                // Request success is reported before asset preparation, so a listener can see
                // request success and then a load failure if an asset download fails.
                applyDspWeight(baseAdInfoTmp);
                if (TemplateUtils.isNewTemplate(baseAdInfoTmp.getTemplateType())) {
                    prepareNewTemplateAssets(baseAdInfoTmp);
                } else {
                    prepareAssets(baseAdInfoTmp);
                }
            }
        });
    }

    /**
     * The listener is bound to adInfo when it is created, so adInfo must be set before the first
     * download; both prepare methods assign it first.
     */
    public final void downloadFile(String url, boolean isUseMsa) {
        if (downloadListener == null) {
            downloadListener = new AssetDownloadListener(adInfo);
            assetDownloader.addListener(downloadListener);
        }
        assetDownloader.download(url, isUseMsa);
    }

    /**
     * Newer templates: the template type decides whether the app icon is needed, and a video is
     * fetched only for video ads.
     */
    public final void prepareNewTemplateAssets(BaseAdInfo baseAdInfo) {
        adInfo = baseAdInfo;
        templateType = InterstitialTemplateType.typeOf(baseAdInfo);
        String videoImgUrl = baseAdInfo.getAssetImageUrl();
        String containerImg = assetDownloader.getCachedPath(videoImgUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(containerImg)) {
            AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 144), new Object[0]);
            baseAdInfo.setImgLocalPath(containerImg);
            imageReady = true;
        } else {
            AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 235), new Object[0]);
            downloadFile(videoImgUrl, baseAdInfo.isUseMsaDiskLruCache());
        }
        // An icon the template does not need, or one with an empty URL, counts as ready straight
        // away.
        if (templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = baseAdInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconImgPath = assetDownloader.getCachedPath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconImgPath)) {
                    AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 191), new Object[0]);
                    downloadFile(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 166), new Object[0]);
                    baseAdInfo.setIconLocalPath(iconImgPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String videoPath = assetDownloader.getCachedPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 216), new Object[0]);
                downloadFile(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 29), new Object[0]);
                baseAdInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        // When every asset was cached, success fires here at once; otherwise it fires later from
        // the download listener.
        checkAllReady();
    }

    /**
     * Older templates: the icon is fetched only for video ads, and a non-video ad needs only its
     * image.
     */
    public final void prepareAssets(BaseAdInfo baseAdInfo) {
        adInfo = baseAdInfo;
        String imgUrl = baseAdInfo.getAssetImageUrl();
        String containerImg = assetDownloader.getCachedPath(imgUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(containerImg)) {
            AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 175), new Object[0]);
            baseAdInfo.setImgLocalPath(containerImg);
            imageReady = true;
        } else {
            AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 55), new Object[0]);
            downloadFile(imgUrl, baseAdInfo.isUseMsaDiskLruCache());
        }
        if (baseAdInfo.isVideoAd()) {
            String videoUrl = baseAdInfo.getVideoUrl();
            String videoPath = assetDownloader.getCachedPath(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 45), new Object[0]);
                downloadFile(videoUrl, baseAdInfo.isUseMsaDiskLruCache());
            } else {
                AdLog.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 136), new Object[0]);
                baseAdInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
            String iconUrl = baseAdInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconImgPath = assetDownloader.getCachedPath(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconImgPath)) {
                    AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 201), new Object[0]);
                    downloadFile(iconUrl, baseAdInfo.isUseMsaDiskLruCache());
                } else {
                    AdLog.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 90), new Object[0]);
                    baseAdInfo.setIconLocalPath(iconImgPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            // Neither video nor icon applies here, so only the image flag can still be false.
            iconReady = true;
            videoReady = true;
        }
        checkAllReady();
    }

    /**
     * GH templates take the closest sync frame at time zero and pass it through
     * BitmapUtils.convert; other ads that need a frame take the frame at the video's end. Returns
     * null when the file is missing or the retriever throws.
     */
    public final Bitmap extractCoverFrame() {
        if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || AdInfoUtils.needsVideoFrame(adInfo)) {
            String videoPath = adInfo.getVideoLocalPath();
            if (FileUtils.exists(videoPath)) {
                Bitmap frameBitmap = null;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        frameBitmap = BitmapUtils.convert(retriever.getFrameAtTime(0, 2));
                        AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    } else {
                        long j = 0;
                        try {
                            // Key 9 is the duration in milliseconds; a missing or unparsable value
                            // leaves 0, so the frame at time zero is taken. Example: "15000" gives
                            // 15000 * 1000 = 15,000,000 µs.
                            j = Long.parseLong(retriever.extractMetadata(9));
                        } catch (Exception ex) {
                        }
                        // Duration is in milliseconds, the frame time in microseconds: take the last frame.
                        frameBitmap = retriever.getFrameAtTime(j * 1000, 2);
                        AdLog.log(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 183));
                    }
                    retriever.release();
                } catch (Exception ex) {
                }
                return frameBitmap;
            }
        }
        return null;
    }

    // Reports success once image, video and icon are all available locally.
    public final void checkAllReady() {
        // Example: image cached and icon not needed but video still downloading gives true, true,
        // false, so nothing happens until the video callback sets its flag and calls this again.
        if (imageReady && videoReady && iconReady) {
            coverBitmap = extractCoverFrame();
            notifyLoadSuccess();
            // Detaching after success stops later callbacks from firing success again;
            // downloadListener is null here when every asset came from the cache.
            assetDownloader.removeListener(downloadListener);
            downloadListener = null;
        }
    }

    /**
     * Clears the flags so a previous load's state cannot satisfy checkAllReady(), then requests
     * exactly one ad. Request failures go straight to notifyLoadFailed() and results go to
     * handleAds().
     */
    public void load(String placementId, InterstitialAd.InterstitialAdLoadListener callback) {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        loadListener = callback;
        RequestModel requestModel = new RequestModel();
        requestModel.adCount = 1;
        requestModel.placementId = placementId;
        requestModel.appVersion = String.valueOf(0);
        requestModel.adLoadCallback = new AdLoadCallback() {
            @Override
            public void onFailure(AdLoadError report) {
                InterstitialLoader.this.notifyLoadFailed(report);
            }

            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                InterstitialLoader.this.handleAds(list);
            }
        };
        AdRequester.getInstance().request(requestModel);
    }

    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener interactionListener) {
        // The older controller is used when the activity or ad is null or the template is not new;
        // the newer one gets the cover frame before it is shown.
        if (activity == null || adInfo == null || !TemplateUtils.isNewTemplate(adInfo.getTemplateType())) {
            uiController.a(activity, adInfo, interactionListener);
            return;
        }
        uiControllerNew.a(coverBitmap);
        uiControllerNew.a(activity, adInfo, interactionListener);
    }

    /**
     * Only the older controller is released here; the newer controller and the cover bitmap are
     * left as they are.
     */
    public void destroy() {
        uiController.e();
    }
}
