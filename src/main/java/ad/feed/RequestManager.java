package ad.feed;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import ad.feed.proxy.PlaceholderStub;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;
import ad.sdk.mediation.base.AdSessionManager;
import sdk.core.common.base.util.Logger2;

/**
 * The mediation adapter's way to the ad network: the game's AdItem calls, handed to the ad proxy
 * ({@link PlaceholderStub}) with the one holder each AdItem keeps while its ad lives. The ad source's id is the
 * app id the ad SDK starts with.
 */
public final class RequestManager {
    private static final String TAG = "RequestManager";
    private static final RequestManager INSTANCE = new RequestManager();
    private final Set<Handler> handlers = new HashSet<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void register(Handler handler) {
        handlers.add(handler);
    }

    public void unregister(Handler handler) {
        handlers.remove(handler);
    }

    public void loadSource(String primary) {
        Logger2.log(TAG, "ad source " + primary);
        PlaceholderStub.getInstance().preload(primary);
    }

    public void loadAd(AdItem item) {
        PlaceholderStub.getInstance().handleAdEvent(AdSessionManager.getInstance().holderOf(item));
    }

    public void openAd(AdItem item, ActivityBridge host) {
        PlaceholderStub.getInstance().handleEvent(AdSessionManager.getInstance().holderOf(item), host);
    }

    public void openItemSplashAd(AdItem item, String parentViewGroup) {
        PlaceholderStub.getInstance().requestAd(AdSessionManager.getInstance().holderOf(item), parentViewGroup);
    }

    public void openSplashAd(String sourceId, String screen, String action, String fallbackId) {
        PlaceholderStub.getInstance().reportEvent(sourceId, screen, action, fallbackId);
    }

    public void close(AdItem item) {
        PlaceholderStub.getInstance().handleAdRequest(AdSessionManager.getInstance().holderOf(item));
    }

    public void cancelTimeout(AdItem item) {
        PlaceholderStub.getInstance().destroy(AdSessionManager.getInstance().holderOf(item));
    }
}
