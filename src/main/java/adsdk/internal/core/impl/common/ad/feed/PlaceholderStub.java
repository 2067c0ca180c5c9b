/*
 * Requests one feed ad, pre-caches its image and, for video ads, its video, then reports to the
 * caller's FeedLoadListener and renders through a FeedAdRenderer. load hands an AdLoaderInfo to
 * the shared loader, and the first BaseAdInfo returned goes to onInfoLoaded. onInfoLoaded stores
 * it in adLoader, reports request success and starts cacheMediaAssets. Each asset either already
 * has a cached path or is downloaded through the shared AssetDownloader, whose callbacks reach an
 * AdEvent2 registered on the first download. The flags evictions (image ready) and
 * certificationCallback (video ready) are shared state, and tryComplete posts the resource-cached
 * callback once both are true.
 */
package adsdk.internal.core.impl.common.ad.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import adsdk.internal.core.impl.common.loader.AdListener;
import adsdk.internal.core.impl.common.loader.cache.AssetDownloader;
import adsdk.internal.core.impl.common.loader.cache.DownloaderHolder;
import adsdk.internal.core.impl.common.loader.manager.GetInstance;
import adsdk.internal.core.impl.common.loader.request.AdLoaderInfo;
import adsdk.internal.core.impl.common.util.AdLog;
import adsdk.internal.core.impl.common.util.ThreadHelper;
import adsdk.internal.core.impl.common.util.error.LoadError;

/**
 * 信息流广告的加载、素材缓存及视图绑定。
 */
public class PlaceholderStub {

    /**
     * True once the image is usable: a cached path is set, the download was reported through
     * AdEvent2.onFailure, or the ad has no image URL. load resets it.
     */
    public boolean evictions = false;

    /**
     * Video counterpart of evictions; it is set to true at once when the ad is not a video ad.
     */
    public boolean certificationCallback = false;

    /**
     * Download listener registered with adTracker on the first cacheAsset call; it is set back to
     * null on removal so that a later download registers a new one.
     */
    public AdEvent2 instance2;

    // 本地资源缓存管理类
    public AssetDownloader adTracker;

    /**
     * Caller's listener from load; each notify method skips the call when it is null.
     */
    public FeedAd.FeedLoadListener adLayout;

    public FeedAdRenderer timer;

    /**
     * Ad chosen in onInfoLoaded; null until then.
     */
    public BaseAdInfo adLoader;

    public class AdEvent2 implements AssetDownloader.CacheCallback{

        /**
         * Logs the URL, and when it is the current ad's image or video URL, reports ERROR_3000
         * through dispatchTask and detaches itself; URLs from other users of the shared downloader
         * are ignored.
         */
        @Override
        public void onSuccess(final String url) {
            // 资源缓存失败
            AdLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 237),
                    HexDecryptUtils.decrypt(new byte[]{}, 49)
                            +url);
            if (adLoader != null &&
                    (TextUtils.equals(url, adLoader.getAssetImageUrl())
                    || TextUtils.equals(url, adLoader.getVideoUrl()))) {
                dispatchTask(new LoadError(MimoAdError.ERROR_3000));
                adTracker.removeListener(this);
                instance2 = null; // 清空监听器
            }
        }

        /**
         * Stores the cached path for whichever of the ad's URLs matches, sets that flag, then
         * calls tryComplete; for a non-matching URL the flags stay unchanged.
         */
        @Override
        public void onFailure(String url) {
            AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 169));
            if (adLoader != null) {
                if (TextUtils.equals(url, adLoader.getAssetImageUrl())) {
                    // 图片缓存完成
                    evictions = true;
                    adLoader.setImgLocalPath(adTracker.getCachedPath(url, adLoader.isUseMsaDiskLruCache()));
                }else if (TextUtils.equals(url, adLoader.getVideoUrl())) {
                    // 视频缓存完成
                    certificationCallback = true;
                    adLoader.setVideoLocalPath(adTracker.getCachedPath(url, adLoader.isUseMsaDiskLruCache()));
                }
            }
            tryComplete();
        }
    }

    /**
     * DownloaderHolder supplies a shared downloader, so AdEvent2 has to filter callbacks by URL.
     */
    public PlaceholderStub() {
        adTracker = DownloaderHolder.getInstance();
        timer = new FeedAdRenderer();
    }

     /**
      * Builds the view from adLoader, which is null if no ad has been loaded.
      */
     public View getAdView() {
        if (timer != null) {
            return timer.createView(adLoader);
        }
        return null;
     }

    /**
     * 设置广告是否可以刷新
     * @param refreshEnable true：广告可以刷新
     */
    public void setRefreshEnabled(boolean refreshEnable) {
        timer.setRefreshEnabled(refreshEnable);
    }

    /**
     * 加载信息流广告
     *
     * @param adId 广告id
     * @param adCallback 广告加载回调
     */
    public void load(final String adId, FeedAd.FeedLoadListener adCallback) {
        AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 129));
        adLayout = adCallback;
        // Clearing the flags before the request keeps true values left by an earlier load on this
        // instance from making tryComplete fire before this ad's assets are ready.
        evictions = false;
        certificationCallback = false;
        // 重置图片及视频的状态
        AdLoaderInfo adLoaderInfo = new AdLoaderInfo();
        adLoaderInfo.adType = 1;
        adLoaderInfo.adId = adId;
        adLoaderInfo.extra = String.valueOf(0);
        adLoaderInfo.listener = new AdListener() {
            @Override
            public void onLoaded(List<BaseAdInfo> adInfoList) {
                // 取第一条广告数据
                if (null != adInfoList && adInfoList.size() > 0) {
                    // Only the first ad is used; a null or empty list, or a null first entry, is
                    // reported as ERROR_2001.
                    BaseAdInfo adInfo = adInfoList.get(0);
                    if(null == adInfo){
                        notifyLoadFailed(new LoadError(MimoAdError.ERROR_2001));
                        return;
                    }
                    AdLog.info(HexDecryptUtils.decrypt(new byte[]{}, 144),
                            Base64DecryptUtils.decrypt(new byte[]{}, 81));

                    onInfoLoaded(adInfo);
                } else {
                    notifyLoadFailed(new LoadError(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onError(LoadError adError) {
                AdLog.warn(Base64DecryptUtils.decrypt(new byte[]{}, 16),
                        HexDecryptUtils.decrypt(new byte[]{}, 35) + adError.getErrorCode());
                notifyLoadFailed(adError);
                }
            };
         // The result comes back through the listener above, which leads either to
         // notifyLoadFailed or to onInfoLoaded.
         GetInstance.getInstance().load(adLoaderInfo);
    }

     /**
      * 广告资源缓存成功回调
      */
     public final void notifyResourceCached() {
         if (adLayout != null) {
             adLayout.onAdResourceCached();
         }
     }

     /**
      * 广告加载失败回调
      *
      * @param error 错误信息
      */
     public final void notifyLoadFailed(LoadError error) {
         if (adLayout != null) {
             adLayout.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
         }
     }

     /**
      * 广告请求成功回调
      */
     public final void notifyRequestSuccessInternal() {
         if (adLayout != null) {
             adLayout.onAdRequestSuccess();
         }
     }

     /**
      * 预缓存广告图片及视频
      */
     public final void cacheMediaAssets(BaseAdInfo adInfo) {
         // Example: a non-video ad whose image is not cached leaves evictions false and starts a
         // download, while certificationCallback becomes true; tryComplete then waits until
         // AdEvent2.onFailure for that image URL sets evictions.
         String adImgUrl = adInfo.getAssetImageUrl();
         if (!TextUtils.isEmpty(adImgUrl)) {
             String imgPath = adTracker.getCachedPath(adImgUrl, adInfo.isUseMsaDiskLruCache());
             if (TextUtils.isEmpty(imgPath)) {
                 AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 45));
                 cacheAsset(adImgUrl, adInfo.isUseMsaDiskLruCache());
             } else {
                 AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 22));
                 adInfo.setImgLocalPath(imgPath);
                 evictions = true;
             }
         } else {
             evictions = true;
         }

         // 判断下是否为视频广告
         if(adInfo.isVideoAd()){
             String videoUrl = adInfo.getVideoUrl();
             String videoPath = adTracker.getCachedPath(videoUrl, adInfo.isUseMsaDiskLruCache());
             if (TextUtils.isEmpty(videoPath)) {
                 AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                 cacheAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
             } else {
                 AdLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                 adInfo.setVideoLocalPath(videoPath);
                 certificationCallback = true;
             }
         }else {
             certificationCallback = true;
         }

         // Covers the case where both assets were already cached or absent, so no download
         // callback will arrive.
         tryComplete();
     }

     public final void cacheAsset(String url, boolean useMsaDiskLruCache) {
        // 首次下载时注册缓存监听器
        if (instance2 == null) {
            // A single listener serves both the image and the video download.
            instance2 = new AdEvent2();
            adTracker.addListener(instance2);
        }
         adTracker.download(url, useMsaDiskLruCache);
     }

     /**
      * 判断是否所有信息流广告素材已就绪
      */
     public final void tryComplete() {
         if (evictions && certificationCallback) {
             // 图片、视频均已就绪
             runOnCacheThread();
             adTracker.removeListener(instance2);
             // 清空监听器，避免重复调用
             instance2 = null;
         }
     }

     /**
      * 广告加载成功：保存数据 及 回调成功
      *
      * @param adInfo 广告元素
      */
     public final void onInfoLoaded(final BaseAdInfo adInfo) {
         // 保存广告数据
         adLoader = adInfo;
         // 回调广告请求成功
         notifyRequestSuccessInternal();
         // 开始预缓存
         cacheMediaAssets(adInfo);
     }

     /**
      * 绑定视图
      *
      * @param activity   activity
      * @param container 父视图容器
      * @param interactionListener 广告交互监听器
      */
     public void bindView(Activity activity, ViewGroup container,
             FeedAd.FeedInteractionListener interactionListener) {
         // adLoader is passed as it stands, even when it is still null because no ad has loaded.
         timer.bindView(activity, container, adLoader, interactionListener);
     }

     public void destroy() {
         if (timer != null) {
             timer.destroy();
         }
     }

     /**
      * 异步通知广告素材缓存成功
      */
     public final void runOnCacheThread() {
         // The resource-cached callback is posted through ThreadHelper instead of being called
         // from inside the download callback.
         ThreadHelper.post(new Runnable() {
             @Override
             public void run() {
                 notifyResourceCached();
             }
         });
     }

     /**
      * 异步回调广告加载失败
      *
      * @param error 错误信息
     */
    public final void dispatchTask(final LoadError error) {

        // Reached from AdEvent2.onSuccess; the error is captured and passed on unchanged when the
        // posted task runs.
        ThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(error);
                    }
                });
    }
}
