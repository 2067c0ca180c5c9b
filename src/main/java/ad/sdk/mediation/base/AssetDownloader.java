/*
 * Binds at most one AdItem to a container string and forwards lifecycle events to an optional
 * listener, treating a null listener as a no-op. attach is the only place the item is set: it
 * marks the item state 1 and passes it both the raw container and its KeyCodec-encoded form.
 * release undoes this by setting state 0, clearing the item and listener, and removing this object
 * from AdCoreHolder. start runs once per instance, guarded by adInfo, while load may be called
 * repeatedly but only attaches when nothing is bound yet.
 */
package ad.sdk.mediation.base;

import com.jzhbwl.KeyCodec;

/**
 * 持有容器对应的广告元素，并把生命周期事件转发给监听器
 */
public class AssetDownloader {
    public String container;
    public AdItem adLayout;
    public PlaceholderStub adLoader;
    public int adTracker;
    public boolean adInfo;

    public AssetDownloader() {
        container = "";
        adLayout = null;
        adLoader = null;
        // Stays -1 until outside code assigns a tracker, and getTracker returns it unchanged.
        adTracker = -1;
        adInfo = false;
    }

    /**
     * After this call every forwarding method becomes a no-op, because the listener is null.
     */
    public void release() {
        AdCoreHolder.getInstance().remove(this);
        if (adLayout != null) {
            adLayout.setState(0);
        }
        adLayout = null;
        adLoader = null;
    }

    public void notifyRequest(AppContext params) {
        if (adLoader != null) {
            adLoader.onRequest(params);
        }
    }

    public void close() {
        if (adLoader != null) {
            // The listener hears onClose before release clears it; reversing the order would drop
            // the notice.
            adLoader.onClose();
        }
        this.dismiss();
    }

    public void dismiss() {
        release();
    }

    public void load(AdItem ad) {
        if (adLayout == null && ad != null) {
            attach(ad);
            if (adLoader != null) {
                adLoader.onLoaded();
            }
        }
    }

    public void notifyReady() {
        if (adLoader != null) {
            adLoader.onReady();
        }
    }

    public void startRequest(AppContext listener) {
        if (adLoader != null) {
            adLoader.onStartRequest(listener);
        }
    }

    public AdItem getAdLayout() {
        return adLayout;
    }

    public String getContainerKey() {
        // Encoded again on each call from the current container value.
        return KeyCodec.encode(container);
    }

    public void attach(AdItem item) {
        // A second attach is ignored, so the first bound item wins; the item must be non-null here
        // because its setters are called directly.
        if (adLayout == null) {
            adLayout = item;
            adLayout.setContainer(getContainerKey());
            adLayout.bindContainer(container);
            adLayout.setState(1);
        }
    }

    public void start(AdItem item) {
        if (adInfo) {
            return;
        }
        adInfo = true;
        // onStatusChanged fires even when nothing is attached: it reports false when no item was
        // given and none was bound before, and true otherwise.
        if (item != null && adLayout == null) {
            attach(item);
            if (adLoader != null) {
                adLoader.onLoaded();
            }
        }
        if (adLoader != null) {
            adLoader.onStatusChanged(adLayout != null);
        }
    }

    public void show() {
        if (adLoader != null) {
            adLoader.onShow();
        }
    }

    public int getTracker() {
        return adTracker;
    }

    public void reward() {
        if (adLoader != null) {
            adLoader.onReward();
        }
    }

    public static interface PlaceholderStub {
        void onStatusChanged(boolean loaded);

        void onRequest(AppContext context);

        void onLoaded();

        void onStartRequest(AppContext context);

        void onReady();

        void onShow();

        void onClose();

        void onReward();
    }
}
