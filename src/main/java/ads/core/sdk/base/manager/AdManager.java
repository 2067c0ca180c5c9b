package ads.core.sdk.base.manager;

import java.util.ArrayList;
import java.util.List;

import ad.feed.mimo.AppContext;
import ads.core.sdk.base.manager.callback.core.AdInitCallback;

/**
 * Tells the ad-plugin host when the ad SDK has started: a callback registered before that waits for it.
 */
public final class AdManager {
    public static AdManager instance = new AdManager();
    private final List<AdInitCallback> waiting = new ArrayList<>();

    public void register(AdInitCallback callback) {
        if (AppContext.getInstance().isInitialized()) {
            callback.onReady();
        } else {
            waiting.add(callback);
        }
    }

    /** The ad SDK's start has ended: the waiting callbacks run if it started. */
    public void notifyReady() {
        if (!AppContext.getInstance().isInitialized()) {
            return;
        }
        List<AdInitCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (AdInitCallback callback : ready) {
            callback.onReady();
        }
    }
}
