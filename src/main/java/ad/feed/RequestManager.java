package ad.feed;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;
import sdk.core.common.base.util.Logger2;

/**
 * The mediation adapter's way to the ad network: takes the ad source, the load, show, close and timeout calls.
 * No ad network SDK is in this build, so every ad request is answered with an error on its AdItem.
 */
public final class RequestManager {
    private static final String TAG = "RequestManager";
    private static final RequestManager INSTANCE = new RequestManager();
    private final Set<Handler> handlers = new HashSet<>();
    private String source;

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
        source = primary;
        Logger2.log(TAG, "ad source " + primary);
    }

    private void unavailable(AdItem item) {
        item.reportError("-1", "no ad network for source " + source);
    }

    public void loadAd(AdItem item) {
        unavailable(item);
    }

    public void openAd(AdItem item, ActivityBridge host) {
        unavailable(item);
    }

    public void openItemSplashAd(AdItem item, String parentViewGroup) {
        unavailable(item);
    }

    public void openSplashAd(String sourceId, String screen, String action, String fallbackId) {
        Logger2.log(TAG, "no ad network for splash " + sourceId);
    }

    public void close(AdItem item) {
        item.setData(null);
    }

    public void cancelTimeout(AdItem item) {
        item.setData(null);
    }
}
