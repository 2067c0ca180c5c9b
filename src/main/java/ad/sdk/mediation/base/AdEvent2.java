/*
 * Singleton hub that routes ad lifecycle events for an AdItem to listeners held in three public
 * maps: PlaceholderStub listeners keyed by unit id, and LoadCallback callbacks keyed either by ad
 * id or by unit id. Each notification method finds its target with findListener or findCallback
 * and does nothing when there is no match, so callers can fire events for items that have no
 * registered listener. Outside code fills the maps; within this class only removeCallback changes
 * them, and it drops ad-id entries only.
 */
package ad.sdk.mediation.base;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.instance.Singleton;
import sdk.core.common.base.util.Logger2;

/**
 * 广告事件2
 */
public class AdEvent2 extends Singleton {

    /**
     * The instance comes from Singleton's class-keyed lookup, and the cast relies on that lookup
     * returning an AdEvent2 for this class.
     */
    public static AdEvent2 getInstance() {
        return (AdEvent2) Singleton.getInstance(AdEvent2.class);
    }

    /**
     * 缓存广告位监听
     * <p>
     * K - unitId
     */
    public final HashMap<String, PlaceholderStub> adRegistry = new HashMap<String, PlaceholderStub>();
    /**
     * ads LoadCallback with unitId
     * <p>
     * K - unitId
     */
    public final HashMap<String, LoadCallback> callbackByUnitId = new HashMap<String, LoadCallback>();
    /**
     * ads LoadCallback with ad aid
     * <p>
     * K - ad id
     */
    public final HashMap<Integer, LoadCallback> callbackByAdId = new HashMap<Integer, LoadCallback>();

    /**
     * Returns null for a null item or an empty unit id, so an ad without a unit id never reaches a
     * placeholder listener.
     */
    public final PlaceholderStub findListener(AdItem adItem) {
        if (adItem == null || TextUtils.isEmpty(adItem.getUnitId()))
            return null;
        return adRegistry.get(adItem.getUnitId());
    }

    /**
     * 交付广告
     *
     * @param adItem
     */
    public void deliver(AdItem adItem, AppContext task) {
        LoadCallback loadCallback = findCallback(adItem);
        if (loadCallback != null) {
            loadCallback.onDeliver(adItem, task);
        }
    }

    /**
     * 从广告单位Id提供器
     *
     * @param unitId
     */
    public AdBannerView providerFor(String unitId) {
        // Delegates entirely to MainHandler and reads none of the maps here.
        return MainHandler.getInstance().resolve(unitId);
    }

    public void notifyLoaded(AdItem adItem) {
        PlaceholderStub listener = this.findListener(adItem);
        if (listener != null) {
            listener.onLoaded(adItem);
        }
    }

    /**
     * 加载开始，移除之前此广告位的的数据
     *
     * @param adItem
     */
    public void startLoad(AdItem adItem) {
        // The logged message ends with the current number of unit-id callbacks.
        String sizeMessage = HexDecryptUtils.decrypt(new byte[]{}, 205) + callbackByUnitId.size();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 51), sizeMessage);
        // A found callback is told of the clear and then removed, but removal touches only the
        // ad-id map, so a callback matched by unit id stays registered.
        LoadCallback loadCallback = findCallback(adItem);
        if (loadCallback != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 176));
            loadCallback.onCleared(adItem);
            removeCallback(adItem);
        }
    }

    public void notifyFailed(AdItem adItem, AppContext task) {
        PlaceholderStub listener = this.findListener(adItem);
        if (listener != null) {
            listener.onFailed(adItem, task);
        }
    }

    /**
     * 使用广告元素查找回调方法
     *
     * @param adItem
     */
    public final LoadCallback findCallback(AdItem adItem) {
        // Ad-id entries take precedence. Example: for an item with id 7 and unit "u1", if
        // callbackByAdId holds 7 its callback is returned; otherwise the unit-id map is read for
        // "u1", which may still yield null.
        if (adItem == null) {
            return null;
        }
        if (callbackByAdId.size() > 0 && callbackByAdId.containsKey(adItem.getId())) {
            return callbackByAdId.get(adItem.getId());
        } else if (callbackByUnitId.size() > 0 && !TextUtils.isEmpty(adItem.getUnitId())) {
            return callbackByUnitId.get(adItem.getUnitId());
        }

        return null;
    }

    /**
     * 将此广告元素id对应的回调移除
     *
     * @param adItem
     */
    public final void removeCallback(AdItem adItem) {
        if (adItem == null) {
            return;
        }
        // Only the entry under this item's id is dropped, unit-id callbacks are left in place, and
        // a missing key is a no-op.
        if (callbackByAdId.size() > 0) {
            callbackByAdId.remove(adItem.getId());
        }
    }

    /**
     * Looks up by unit id directly, so a null or unknown id simply finds no listener.
     */
    public void dismissByUnit(String unitId) {
        PlaceholderStub listener = adRegistry.get(unitId);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Contract for the callbacks driven by deliver, startLoad, prepare, show and notifyReady.
     */
    public interface LoadCallback {
        /**
         * 请求广告数据，清除缓存广告时回调。
         *
         * @param adItem 广告元素
         */
        void onCleared(AdItem adItem);

        /**
         * 交付广告元素
         *
         * @param adItem
         * @param task   请求任务
         */
        void onDeliver(AdItem adItem, AppContext task);

        void onStartLoad(AdItem adItem);

        /**
         * @param adItem 广告元素
         */
        void onPrepare(AdItem adItem);

        void onReady(AdItem adItem);
    }

    /**
     * Per-unit listener that receives load, failure and dismiss notices.
     */
    public interface PlaceholderStub {
        void onLoaded(AdItem adItem);

        /**
         * 广告关闭监听
         */
        void onDismiss();

        /**
         * 加载失败
         *
         * @param adItem
         * @param task   请求加载任务
         */
        void onFailed(AdItem adItem, AppContext task);
    }


    public void prepare(AdItem adItem) {
        LoadCallback loadCallback = findCallback(adItem);
        // Logs before checking the lookup result, so this message appears even when no callback
        // exists.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 224));
        if (loadCallback != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 168));
            // prepare forwards to onStartLoad rather than onPrepare.
            loadCallback.onStartLoad(adItem);
        }
    }

    public void show(AdItem adItem) {
        LoadCallback loadCallback = findCallback(adItem);
        if (loadCallback != null) {
            // show forwards to onPrepare.
            loadCallback.onPrepare(adItem);
        }
    }

    public void notifyReady(AdItem adItem) {
        LoadCallback loadCallback = findCallback(adItem);
        if (loadCallback != null) {
            loadCallback.onReady(adItem);
        }
    }
}
