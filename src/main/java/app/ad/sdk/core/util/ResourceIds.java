package app.ad.sdk.core.util;

import java.util.HashMap;

import app.ad.sdk.manager.base.AppContext;

/**
 * Sends an ad report to the ad manager's report listener.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    @SuppressWarnings("unchecked")
    public static void sendReport(AppContext.VideoAdListener listener, String event, HashMap params) {
        if (listener != null) {
            listener.onReport(event, (HashMap<String, Object>) params);
        }
    }
}
