/*
 * Loads one reward video ad for a tag id, makes its image, icon, screenshots and video available
 * locally, and then tells a RewardVideoAd load listener whether loading worked before the ad is
 * launched in a reward video activity. loadAd resets four readiness flags and sends the request.
 * handleAdList picks the first returned ad on a background executor, resolves its template type
 * and passes it to prepareAssets. prepareAssets uses cached files where they exist and starts
 * downloads through the shared AssetDownloader otherwise, with the inner AdCoreHolder receiving
 * the download callbacks. Once all four flags are true, checkAll stores a video thumbnail and
 * posts the success callback on the UI thread, and adListener(Activity, ...) later starts the
 * activity for the stored ad.
 */
package adsdk.app.core.engine.impl.reward.loader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import adsdk.app.core.engine.impl.cache.AdEvent2;
import adsdk.app.core.engine.impl.net.AdRequestCallback;
import adsdk.app.core.engine.impl.net.client.AdClient;
import adsdk.app.core.engine.impl.net.download.AssetDownloader;
import adsdk.app.core.engine.impl.net.download.DownloaderProvider;
import adsdk.app.core.engine.impl.net.request.AdRequest;
import adsdk.app.core.engine.impl.util.AdLog;
import adsdk.app.core.engine.impl.util.TaskExecutors;
import adsdk.app.core.engine.impl.util.TemplateUtils;
import adsdk.app.core.engine.impl.util.UiThreadRunner;
import adsdk.app.core.engine.impl.util.error.AdError;
import adsdk.app.core.engine.impl.util.file.FileChecker;

public class AdListener {
    /**
     * Load listener given to loadAd. It gets onAdRequestSuccess, onAdLoadSuccess or
     * onAdLoadFailed; every call is skipped while it is null.
     */
    public RewardVideoAd.RewardVideoLoadListener adTracker;
    public AssetDownloader assetCache = DownloaderProvider.getDownloader();
    /**
     * Ad currently being prepared. It is set by prepareAssets and read by the download callbacks,
     * checkAll and the launch path, so those need prepareAssets to have run first.
     */
    public BaseAdInfo container;
    /**
     * Single download callback, created lazily by addAssetDownload and shared by every asset of
     * the current ad; it is reset to null when it is unregistered.
     */
    public AdCoreHolder adLoader;
    /**
     * Template type of the current ad. handleAdList sets it before prepareAssets, which reads it
     * to decide on icon and screenshot downloads.
     */
    public RewardTemplateType dismissRunnable;
    /**
     * Launch intent built by adInfo(Activity) and started by adListener(Activity, ...).
     */
    public Intent FADE_DURATION_MS;

    // Flags / caches
    public boolean adInfo = false;   // image asset ready
    public boolean adListener = false; // video asset ready
    public boolean certificationCallback = false; // icon ready
    public boolean exitGameCallback = false; // screenshots ready
    /**
     * Each screenshot URL waiting on a download maps to whether its callback has arrived; an empty
     * map counts as all done in isAllDownloaded.
     */
    public final Map<String, Boolean> countdownSeconds = new HashMap<>(); // screenshot download finished
    public final Map<String, Boolean> downloadFile = new HashMap<>();   // screenshot download succeeded
    public final Map<String, String> contentView = new HashMap<>();           // local screenshot paths

    /**
     * A null weight list is only logged, so loading goes on without it.
     */
    public final void applyDspWeight(BaseAdInfo info) {
        if (info.getDspWeight() == null) {
            AdLog.adLoader(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 6));
            return;
        }
        try {
            // Hands the DSP weights to the load listener by reflection
            if (!adTracker.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 149))) {
                return;
            }
            // The target class and method are looked up by name, and the method takes a JSONArray.
            // Any reflection failure, such as a missing class or method, is caught and logged so
            // that asset preparation in handleAdList still runs.
            Class<?> listenerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 202));
            Method method = listenerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 229), JSONArray.class);
            method.setAccessible(true);
            method.invoke(adTracker, info.getDspWeight());
        } catch (Exception e) {
            AdLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 126), e);
        }
    }

    /**
     * Launches the prepared ad. It sets the launch activity on the ad info, caches it under its
     * id, builds the intent, and registers the interaction listener only when a different one is
     * stored for that id. A null ad or activity only logs which of the two was null.
     */
    public void adListener(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            if (container != null && activity != null) {
                AdLog.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 158));
                container.setLaunchActivity(activity);
                AdEvent2.assetCache(container.getId(), container);
                adInfo(activity);
                if (ActivityHost.getInstance().adInfo(container.getId()) != listener) {
                    ActivityHost.getInstance().putInteractionListener(container.getId(), listener);
                }
                activity.startActivity(FADE_DURATION_MS);
            } else {
                String info = HexDecryptUtils.decrypt(new byte[]{}, 231);
                AdLog.error(info, HexDecryptUtils.decrypt(new byte[]{}, 59) + (container == null) + Base64DecryptUtils.decrypt(new byte[]{}, 86) + (activity == null));
            }
        } catch (Exception e) {
            AdLog.error(HexDecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 33), e);
        }
    }

    /**
     * Posts the failure report to the UI thread so listener callbacks do not run on the executor
     * or downloader thread.
     */
    public final void downloadFile(final AdError error) {
        UiThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                reportLoadFailed(error);
            }
        });
    }

    public final void notifyAdLoaded() {
        AdLog.adLoader(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 4));
        if (adTracker != null) {
            adTracker.onAdLoadSuccess();
        }
    }

    /**
     * New templates open RewardVideoAdActivityNew and others open RewardVideoAdActivity; the ad id
     * goes in as an extra so the activity can find the ad cached under that id.
     */
    public final void adInfo(final Activity activity) {
        FADE_DURATION_MS = TemplateUtils.isNewTemplate(container.getTemplateType()) ? new Intent(activity, RewardVideoAdActivityNew.class) : new Intent(activity, RewardVideoAdActivity.class);
        FADE_DURATION_MS.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 69), container.getId());
    }

    /**
     * Posts the success callback to the UI thread, mirroring downloadFile(AdError) for failures.
     */
    public final void startAdMediaLoad() {
        UiThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                notifyAdLoaded();
            }
        });
    }

    /**
     * Drops this ad's entry from ActivityHost; it does nothing before an ad has been prepared.
     */
    public void assetCache() {
        if (container != null) {
            ActivityHost.getInstance().removeAd(container.getId());
        }
    }

    public final void reportLoadFailed(AdError error) {
        String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 115) + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 164) + error.getErrorMessage();
        AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 254), errorMsg);
        if (adTracker != null) {
            adTracker.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * Receives download results for every URL queued through addAssetDownload and matches each URL
     * against the current ad's image, icon and video URLs, then against the pending screenshot
     * set.
     */
    public class AdCoreHolder implements AssetDownloader.CacheCallback {

        /**
         * On this path the matching readiness flag is cleared, or the screenshot is marked
         * finished without a local path. The load is then failed with ERROR_3000 and this callback
         * is unregistered.
         */
        @Override
        public void onDownloadSuccess(String s) {
            String statsMsg = HexDecryptUtils.decrypt(new byte[]{}, 76) + s;
            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 236), statsMsg);
            if (container != null) {
                if (TextUtils.equals(s, container.getAssetImageUrl())) {
                    adInfo = false;
                } else if (TextUtils.equals(s, container.getIconUrl())) {
                    certificationCallback = false;
                } else if (TextUtils.equals(s, container.getVideoUrl())) {
                    adListener = false;
                } else if (countdownSeconds.containsKey(s)) {
                    countdownSeconds.put(s, true);
                    downloadFile.put(s, false);
                    if (isAllDownloaded()) {
                        // Screenshot readiness becomes the result of isAllCertified once no
                        // screenshot is still pending.
                        exitGameCallback = isAllCertified();
                    }
                    if (exitGameCallback) {
                        container.setAppScreenshotsLocalPath(contentView);
                    }
                }
            }
            // The error is raised for the image, video and icon URLs, and for a screenshot URL
            // whenever screenshot readiness is still false afterwards. Unregistering and nulling
            // adLoader makes the next addAssetDownload register a fresh callback.
            if (container != null && (TextUtils.equals(s, container.getAssetImageUrl()) || TextUtils.equals(s, container.getVideoUrl()) || TextUtils.equals(s, container.getIconUrl()) || !exitGameCallback)) {
                downloadFile(new AdError(MimoAdError.ERROR_3000));
                assetCache.removeCallback(this);
                adLoader = null;
            }
        }

        /**
         * On this path the cached local path is copied into the ad info and the matching flag is
         * set. checkAll then runs, so the last asset to arrive triggers the success callback.
         */
        @Override
        public void onDownloadFailed(String s) {
            AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 119));
            if (container != null) {
                if (TextUtils.equals(s, container.getAssetImageUrl())) {
                    adInfo = true;
                    container.setImgLocalPath(assetCache.getCachedPath(s, container.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(s, container.getIconUrl())) {
                    certificationCallback = true;
                    container.setIconLocalPath(assetCache.getCachedPath(s, container.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(s, container.getVideoUrl())) {
                    adListener = true;
                    container.setVideoLocalPath(assetCache.getCachedPath(s, container.isUseMsaDiskLruCache()));
                } else if (countdownSeconds.containsKey(s)) {
                    countdownSeconds.put(s, true);
                    downloadFile.put(s, true);
                    contentView.put(s, assetCache.getCachedPath(s, container.isUseMsaDiskLruCache()));
                    if (isAllDownloaded()) {
                        exitGameCallback = true;
                        container.setAppScreenshotsLocalPath(contentView);
                    }
                }
            }
            checkAll();
        }
    }

    /**
     * Returns true when nothing was tracked or when at least one tracked screenshot has a true
     * entry. For example, entries {A: false, B: true} give true, and {A: false} gives false.
     */
    public final boolean isAllCertified() {
        if (downloadFile.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : downloadFile.entrySet()) {
            Boolean value = entry.getValue();
            if (value != null && value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a frame near the end of the local video, or null when the file is missing or
     * extraction throws.
     */
    public final Bitmap buildVideoThumbnail() {
        String videoPath = container.getVideoLocalPath();
        if (!FileChecker.exists(videoPath)) return null;
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // Extract duration; guard against malformed media
            String durStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = 0;
            try {
                // The duration is in milliseconds. An unparsable or null value leaves 0, so the
                // frame is taken at the start instead.
                durationMs = Long.parseLong(durStr);
            } catch (Exception ignore) {
            }
            // getFrameAtTime expects microseconds. For example, a 15000 ms video gives 15000000
            // µs, and OPTION_CLOSEST_SYNC picks the nearest key frame to that time.
            long timeUs = durationMs * 1000L;
            bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            AdLog.adLoader(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 0));
            retriever.release();
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Null entries count as done; only an explicit false means a screenshot is still pending.
     */
    public final boolean isAllDownloaded() {
        if (countdownSeconds.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : countdownSeconds.entrySet()) {
            Boolean done = entry.getValue();
            if (done != null && !done) return false;
        }
        return true;
    }

    /**
     * Every download shares one callback, so the callback must tell assets apart by URL.
     */
    public final void addAssetDownload(String url, boolean useMsa) {
        if (adLoader == null) {
            adLoader = new AdCoreHolder();
            assetCache.setCallback(adLoader);
        }
        assetCache.downloadAsset(url, useMsa);
    }

    /**
     * Every asset follows the same pattern. A cached path is stored on the ad info and marks that
     * asset ready; a cache miss starts a download and leaves the flag false, as reset by loadAd.
     * An empty URL counts as ready.
     */
    public final void prepareAssets(BaseAdInfo info) {
        container = info;
        // Image asset
        String imageUrl = info.getAssetImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            String imgLocal = assetCache.getCachedPath(imageUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(imgLocal)) {
                AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 90));
                addAssetDownload(imageUrl, info.isUseMsaDiskLruCache());
            } else {
                AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 168));
                info.setImgLocalPath(imgLocal);
                adInfo = true;
            }
        } else {
            adInfo = true;
        }
        // Icon asset (depends on template type)
        if (TemplateUtils.isNewTemplate(container.getTemplateType()) && !dismissRunnable.isNeedDownloadAppIconResource()) {
            certificationCallback = true;
        } else {
            String iconUrl = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconLocal = assetCache.getCachedPath(iconUrl, info.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconLocal)) {
                    AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 127));
                    addAssetDownload(iconUrl, info.isUseMsaDiskLruCache());
                } else {
                    AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 57));
                    info.setIconLocalPath(iconLocal);
                    certificationCallback = true;
                }
            } else {
                certificationCallback = true;
            }
        }
        // Screenshots
        if (TemplateUtils.isNewTemplate(container.getTemplateType()) && (dismissRunnable == RewardTemplateType.TEMPLATE_6 || dismissRunnable == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            downloadFile.clear();
            countdownSeconds.clear();
            contentView.clear();
            List<String> urls = info.getAppScreenshotUrls();
            for (String u : urls) {
                if (TextUtils.isEmpty(u)) continue;
                String local = assetCache.getCachedPath(u, info.isUseMsaDiskLruCache());
                if (!TextUtils.isEmpty(local)) {
                    AdLog.adInfo(Base64DecryptUtils.decrypt(new byte[]{}, 196));
                    contentView.put(u, local);
                } else {
                    // Only missing screenshots are tracked in both maps. For example, with three
                    // URLs of which one is cached, two entries start false, and readiness waits
                    // for both callbacks.
                    downloadFile.put(u, false);
                    countdownSeconds.put(u, false);
                    AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 113));
                    addAssetDownload(u, info.isUseMsaDiskLruCache());
                }
            }
            // When every screenshot was cached, the tracking map is empty and this completes at
            // once.
            if (isAllDownloaded()) {
                info.setAppScreenshotsLocalPath(contentView);
                exitGameCallback = true;
            }
        } else {
            exitGameCallback = true;
        }
        // Video
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String videoLocal = assetCache.getCachedPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoLocal)) {
                AdLog.adInfo(Base64DecryptUtils.decrypt(new byte[]{}, 86));
                addAssetDownload(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                AdLog.adInfo(HexDecryptUtils.decrypt(new byte[]{}, 195));
                info.setVideoLocalPath(videoLocal);
                adListener = true;
            }
        } else {
            adListener = true;
        }
        // Covers the case where every asset was already cached and no download callback will
        // arrive.
        checkAll();
    }

    /**
     * This can run on the executor thread or on a downloader callback thread. The thumbnail is
     * built on that thread, and only the listener callback is moved to the UI thread.
     */
    public final void checkAll() {
        if (adInfo && adListener && certificationCallback && exitGameCallback) {
            ActivityHost.getInstance().putVideoThumbnail(container.getId(), buildVideoThumbnail());
            startAdMediaLoad();
        }
    }

    /**
     * The flags are reset before the request so that a reused instance does not report readiness
     * left over from an earlier ad.
     */
    public void loadAd(String s, RewardVideoAd.RewardVideoLoadListener listener) {
        adTracker = listener;
        adInfo = false;
        adListener = false;
        certificationCallback = false;
        exitGameCallback = false;
        AdRequest request = new AdRequest();
        // One ad is requested at position "0"; the result callback either prepares assets or
        // reports the request error directly.
        request.adCount = 1;
        request.tagId = s;
        request.adPosition = String.valueOf(0);
        request.adInfo = new AdRequestCallback() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> list) {
                handleAdList(list);
            }

            @Override
            public void onAdError(AdError error) {
                reportLoadFailed(error);
            }
        };
        AdClient.getInstance().loadAds(request);
    }

    /**
     * Runs on TaskExecutors so that cache lookups and thumbnail extraction stay off the caller's
     * thread. Only the first ad of the list is used; a null list, an empty list or a null first ad
     * fails with ERROR_2001.
     */
    public final void handleAdList(final List<BaseAdInfo> list) {
        TaskExecutors.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    BaseAdInfo info = list.get(0);
                    if (info == null) {
                        downloadFile(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    if (adTracker != null) {
                        AdLog.adLoader(Base64DecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 0));
                        adTracker.onAdRequestSuccess();
                    }
                    // The template type must be set before prepareAssets, which reads
                    // dismissRunnable. Caching the ad under its id lets the launch path find it
                    // later.
                    dismissRunnable = RewardTemplateType.typeOf(info);
                    AdEvent2.assetCache(info.getId(), info);
                    applyDspWeight(info);
                    prepareAssets(info);
                } else {
                    downloadFile(new AdError(MimoAdError.ERROR_2001));
                }
            }
        });
    }
}
