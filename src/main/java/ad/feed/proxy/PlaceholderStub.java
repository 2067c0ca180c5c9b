/*
 * Routes ad calls for an AdHolder to one of seven handler objects chosen by the holder's type
 * string, and holds work back until the shared AppContext reports that it is initialized. A single
 * lazily created instance builds every handler in its constructor. handleEvent, handleAdEvent and
 * handleAdRequest each turn the type into an action number, then call a different method on the
 * chosen handler. requestAd and reportEvent keep one pending holder in downloadFile, while
 * handleAdEvent queues holders in exitGameCallback; both paths then wait for loadSdk to start
 * init. When init succeeds, the callback first replays the pending holder through checkAndShow and
 * then replays every queued holder through handleAdEvent.
 */
package ad.feed.proxy;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Map;

import AlriLia.ad.feed.AdListener;
import ad.feed.FullScreenAdManager;
import ad.feed.RewardVideoManager;
import ad.feed.mimo.AdCardView;
import ad.feed.mimo.AdEvent2;
import ad.feed.mimo.AppContext;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ads.core.sdk.base.manager.AdManager;
import sdk.core.common.base.util.Logger2;

/**
 * 广告代理类，职责如下：
 * - 按广告类型将调用分发给对应的处理器
 * - 检查并执行每一次广告调用前的init状态确认，未完成时先缓存调用，init成功后再处理
 */
public class PlaceholderStub {

    /**
     * Set to true once loadSdk starts an init call, so any later loadSdk call returns early while
     * that call is in progress; nothing in this class sets it back to false.
     */
    public boolean countdownSeconds;
    /**
     * Holders that handleAdEvent receives before init, keyed by the holder's index as a string. A
     * second holder with the same index replaces the first, so only the latest one per index is
     * replayed. The init success callback drains and clears it.
     */
    public Map<String, AdHolder> exitGameCallback = new HashMap<>();
    /**
     * The single holder that will go through checkAndShow after init. Each requestAd or
     * reportEvent made before init overwrites it, so only the most recent request is replayed.
     */
    public AdHolder downloadFile;

    public AdListener container;
    public AdEvent2 adLayout;
    public AdCoreHolder adLoader;
    public FeedAdLoader adTracker;
    public AdCardView adInfo;
    public RewardVideoManager adListener;
    public FullScreenAdManager certificationCallback;

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static PlaceholderStub adKey;

    /**
     * Each handler is created and then given one call (init, isAvailable, isValid or isSupported),
     * and every return value is ignored. All seven fields are therefore non-null before any
     * dispatch method can use them.
     */
    public PlaceholderStub() {
        container = new AdListener();
        container.init();

        adLayout = new AdEvent2();
        adLayout.isAvailable();

        adLoader = new AdCoreHolder();
        adLoader.init();

        adTracker = new FeedAdLoader();
        adTracker.init();

        adInfo = new AdCardView();
        adInfo.isValid();

        adListener = new RewardVideoManager();
        adListener.isAvailable();

        certificationCallback = new FullScreenAdManager();
        certificationCallback.isSupported();
    }

    /**
     * Creates the instance on the first call only; every later call returns that same object, with
     * its handlers already built.
     */
    public static PlaceholderStub getInstance() {
        if (adKey == null) {
            adKey = new PlaceholderStub();
        }
        return adKey;
    }

    /**
     * 按广告类型分发带ActivityBridge的广告调用
     *
     * @param adHolder AdHolder 广告数据
     * @param bridge   ActivityBridge
     */
    public void handleEvent(AdHolder adHolder, ActivityBridge bridge) {
        String adSlotId = adHolder.getType();

        // 先按hashCode匹配类型，再用equals确认
        int action;
        // Standard string-switch pattern. hashCode narrows the type to one candidate, and equals
        // against the decrypted constant confirms it. A hash that matches with different text, or
        // a hash that is not listed, gives -1, which reaches the empty default below.
        switch (adSlotId.hashCode()) {
            case -2143881299:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186)) ? 0 : -1;
                break;
            case -1733298371:
                action = adSlotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 106)) ? 1 : -1;
                break;
            case -1643404568:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 3)) ? 2 : -1;
                break;
            case -1396342996:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 248)) ? 3 : -1;
                break;
            case -985760068:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221)) ? 4 : -1;
                break;
            case -895866265:
                action = adSlotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 36)) ? 5 : -1;
                break;
            case 108417:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246)) ? 6 : -1;
                break;
            case 112202875:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165)) ? 7 : -1;
                break;
            case 115328330:
                action = adSlotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 126)) ? 8 : -1;
                break;
            case 433879839:
                action = adSlotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 144)) ? 9 : -1;
                break;
            default:
                action = -1;
                break;
        }

        // Actions 0, 1, 2 and 6 share adTracker.trackClick, and actions 4 and 9 both end in
        // certificationCallback.showAd. This method does not check init state, so the handlers run
        // at once.
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 6: {
                adTracker.trackClick(adHolder, bridge);
                break;
            }
            case 3: {
                container.postLoad(adHolder, bridge);
                break;
            }
            case 4: {
                // The log line joins the type, index and slot id with decrypted separators before
                // the ad is shown. Action 7 and action 9 build the same kind of line.
                String logCard = HexDecryptUtils.decrypt(new byte[]{}, 240) + adSlotId +
                        Base64DecryptUtils.decrypt(new byte[]{}, 101) + adHolder.getIndex() +
                        Base64DecryptUtils.decrypt(new byte[]{}, 45) + adHolder.getSlotId();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 249), logCard);
                certificationCallback.showAd(adHolder, bridge);
                break;
            }
            case 5: {
                adInfo.show(adHolder, bridge);
                break;
            }
            case 7: {
                String logCard = HexDecryptUtils.decrypt(new byte[]{}, 173) + adSlotId + Base64DecryptUtils.decrypt(new byte[]{}, 70) + adHolder.getIndex() +
                        Base64DecryptUtils.decrypt(new byte[]{}, 7) + adHolder.getSlotId();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 197), logCard);
                adListener.showAd(adHolder, bridge);
                break;
            }
            case 8: {
                adLoader.openDetail(adHolder, bridge);
                break;
            }
            case 9: {
                String logCard = HexDecryptUtils.decrypt(new byte[]{}, 195) + adSlotId +
                        Base64DecryptUtils.decrypt(new byte[]{}, 155) + adHolder.getIndex() +
                        Base64DecryptUtils.decrypt(new byte[]{}, 115) + adHolder.getSlotId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 107), logCard);
                certificationCallback.showAd(adHolder, bridge);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 请求广告，SDK未初始化时先记录请求并初始化
     *
     * @param adHolder 广告数据holder
     */
    public void requestAd(AdHolder adHolder, String placementId) {
        // When init is done, the request goes straight to checkAndShow. Otherwise the holder is
        // stored, and init starts with the holder's placement id as the app id. placementId is
        // passed on so that the success callback can use it.
        if (AppContext.getInstance().isInitialized()) {
            checkAndShow(adHolder, placementId);
        } else {
            downloadFile = adHolder;
            loadSdk(adHolder.getPlacementId(), placementId);
        }
    }

    /**
     * 以第一个参数初始化SDK，始终返回true
     */
    public boolean preload(String... objs) {
        // objs must hold at least one element, or objs[0] throws ArrayIndexOutOfBoundsException.
        // The null placement id is captured by the init callback and would reach checkAndShow if a
        // pending holder already exists.
        loadSdk(objs[0], null);
        return true;
    }

    /**
     * 销毁广告资源
     *
     * @param adHolder
     */
    public void destroy(AdHolder adHolder) {
        // The holder goes to all seven handlers regardless of its type, so each handler receives
        // it whether or not that handler ever processed it.
        container.releaseHolder(adHolder);
        adLayout.destroyAd(adHolder);
        adLoader.cancelLoad(adHolder);
        adTracker.reset(adHolder);
        adInfo.submit(adHolder);
        adListener.destroyAd(adHolder);
        certificationCallback.destroyAd(adHolder);
    }

    /**
     * 由参数构建广告数据并请求广告，SDK未初始化时先初始化
     */
    public void reportEvent(String placementId, String gameId, String token, String eventCode) {
        // Builds a map of six entries: four values come from the arguments and two are fixed
        // pairs, with every key produced by a decrypt call. The map is wrapped in a new AdHolder
        // on either branch below.
        HashMap<String, String> createLog = new HashMap<>();
        createLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), placementId);
        createLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), gameId);
        createLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), token);
        createLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), eventCode);
        createLog.put(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        createLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 114));
        // Before init, gameId serves as the app id and eventCode as the placement id for the later
        // checkAndShow. This order is the reverse of requestAd's checks but has the same effect.
        if (!AppContext.getInstance().isInitialized()) {
            downloadFile = new AdHolder(createLog);
            loadSdk(gameId, eventCode);
            return;
        }
        checkAndShow(new AdHolder(createLog), eventCode);
    }

    public void onActivityCreated(Activity activity) {

    }

    /**
     * 处理广告事件，SDK未初始化时先缓存
     *
     * @param adHolder AdHolder 广告数据
     */
    public void handleAdEvent(AdHolder adHolder) {
        String slotId = adHolder.getType();

        // 先缓存，等待初始化成功后再处理
        if (!AppContext.getInstance().isInitialized()) {
            // The key is the int index turned into a string; for example, index 3 gives the key
            // "3".
            exitGameCallback.put("" + adHolder.getIndex(), adHolder);
            return;
        }

        // The log includes the current queue size. On a replay from onSuccess, this is the size
        // before clear runs.
        String logInfo = Base64DecryptUtils.decrypt(new byte[]{}, 33) + slotId + HexDecryptUtils.decrypt(new byte[]{}, 45) + adHolder.getIndex()
                + Base64DecryptUtils.decrypt(new byte[]{}, 156) + exitGameCallback.size();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 60), logInfo);

        // 先按hashCode匹配类型，再用equals确认
        int action;
        switch (slotId.hashCode()) {
            case -2143881299:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 220)) ? 0 : -1;
                break;
            case -1733298371:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211)) ? 1 : -1;
                break;
            case -1643404568:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120)) ? 2 : -1;
                break;
            case -1396342996:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 87)) ? 3 : -1;
                break;
            case -985760068:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 116)) ? 4 : -1;
                break;
            case -895866265:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 197)) ? 5 : -1;
                break;
            case 108417:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 133)) ? 6 : -1;
                break;
            case 112202875:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 220)) ? 7 : -1;
                break;
            case 115328330:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94)) ? 8 : -1;
                break;
            case 433879839:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 198)) ? 9 : -1;
                break;
            default:
                action = -1;
                break;
        }

        // The same type mapping as handleEvent, but each handler gets its single-argument method.
        // Actions 4 and 9 again share certificationCallback.
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 6:
                adTracker.trackShow(adHolder);
                break;
            case 3:
                container.load(adHolder);
                break;
            case 4: {
                String content2 = HexDecryptUtils.decrypt(new byte[]{}, 50) + slotId + Base64DecryptUtils.decrypt(new byte[]{}, 187) + adHolder.getIndex()
                        + HexDecryptUtils.decrypt(new byte[]{}, 28) + adHolder.getSlotId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 28), content2);
                certificationCallback.loadAd(adHolder);
                break;
            }
            case 5: {
                adInfo.release(adHolder);
                break;
            }
            case 7: {
                String content3 = Base64DecryptUtils.decrypt(new byte[]{}, 40) + slotId + HexDecryptUtils.decrypt(new byte[]{}, 3) + adHolder.getIndex()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 163) + adHolder.getSlotId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73), content3);
                adListener.loadAd(adHolder);
                break;
            }
            case 8: {
                adLoader.onCloseDetail(adHolder);
                break;
            }
            case 9: {
                String content4 = HexDecryptUtils.decrypt(new byte[]{}, 192) + slotId + Base64DecryptUtils.decrypt(new byte[]{}, 65) + adHolder.getIndex()
                        + HexDecryptUtils.decrypt(new byte[]{}, 41) + adHolder.getSlotId();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 71), content4);
                certificationCallback.loadAd(adHolder);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 初始化SDK，成功后处理记录的广告请求与缓存的事件
     *
     * @param appId       appId
     * @param placementId 初始化成功后请求广告时使用
     */
    public void loadSdk(String appId, final String placementId) {
        // Returns if init has finished or is already in progress. Because of this, only the first
        // caller's appId and placementId reach the init call and its callback.
        if (AppContext.getInstance().isInitialized() || countdownSeconds) {
            return;
        }
        countdownSeconds = true;
        // The anonymous listener captures placementId from this call. For example, if requestAd(h,
        // "x") starts init and then requestAd(h2, "y") arrives before success, downloadFile is h2
        // but checkAndShow receives "x".
        AppContext.getInstance().init(appId, new AppContext.AdListener() {
            @Override
            public void onSuccess() {
                String contentStr = Base64DecryptUtils.decrypt(new byte[]{}, 27) + exitGameCallback.size();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 201), contentStr);
                // The manager is told that init is ready before any replay, so replayed calls run
                // after notifyReady.
                AdManager.instance.notifyReady();
                // 请求广告
                if (downloadFile != null) {
                    // downloadFile is not cleared after this call. The field keeps pointing at the
                    // replayed holder.
                    checkAndShow(downloadFile, placementId);
                }
                // 处理缓存的事件
                if (exitGameCallback != null && exitGameCallback.size() > 0) {
                    // isInitialized is already true while this loop runs, so handleAdEvent takes
                    // the dispatch branch and never puts into the map being iterated. A put here
                    // would risk a ConcurrentModificationException.
                    for (AdHolder holder : exitGameCallback.values()) {
                        handleAdEvent(holder);
                    }
                    // The map is cleared only after every queued holder has been dispatched.
                    exitGameCallback.clear();
                }
            }
        });
    }

    /**
     * Only a placement id equal to the decrypted constant leads to adInfo.fetch. Every other value
     * goes to adTracker.onLoadFailed. TextUtils.equals also accepts null on either side.
     */
    public final void checkAndShow(AdHolder adHolder, String placementId) {
        if (TextUtils.equals(placementId, Base64DecryptUtils.decrypt(new byte[]{}, 233))) {
            adInfo.fetch(adHolder);
        } else {
            adTracker.onLoadFailed(adHolder);
        }
    }

    /**
     * 按广告类型分发广告数据
     *
     * @param adHolder 广告数据holder
     */
    public void handleAdRequest(AdHolder adHolder) {
        // Unlike handleAdEvent, this path neither checks init state nor queues, so its handlers
        // run even before AppContext is initialized.
        String slotId = adHolder.getType();
        String logInfo = HexDecryptUtils.decrypt(new byte[]{}, 65) + slotId;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 45), logInfo);

        // 先按hashCode匹配类型，再用equals确认
        int action;
        switch (slotId.hashCode()) {
            case -2143881299:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 146)) ? 0 : -1;
                break;
            case -1733298371:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157)) ? 1 : -1;
                break;
            case -1643404568:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228)) ? 2 : -1;
                break;
            case -1396342996:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 5)) ? 3 : -1;
                break;
            case -985760068:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 30)) ? 4 : -1;
                break;
            case -895866265:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 5)) ? 5 : -1;
                break;
            case 108417:
                action = slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 80)) ? 6 : -1;
                break;
            case 112202875:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169)) ? 7 : -1;
                break;
            case 115328330:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 70)) ? 8 : -1;
                break;
            case 433879839:
                action = slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225)) ? 9 : -1;
                break;
            default:
                action = -1;
                break;
        }

        // In this dispatcher, actions 4 and 9 share releaseAd with no log line. Unknown types (-1)
        // are ignored silently.
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 6:
                adTracker.trackImpression(adHolder);
                break;
            case 3:
                container.removeHolder(adHolder);
                break;
            case 4:
            case 9: {
                certificationCallback.releaseAd(adHolder);
                break;
            }
            case 5: {
                adInfo.dispatch(adHolder);
                break;
            }
            case 7: {
                adListener.handleAdClosed(adHolder);
                break;
            }
            case 8: {
                adLoader.reportError(adHolder);
                break;
            }
            default: {
                break;
            }
        }
    }

}
