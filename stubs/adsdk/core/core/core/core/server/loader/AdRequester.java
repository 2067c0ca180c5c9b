/*
 * Stand-in for the interstitial loader's round trip to the ad server: asks the ad server stand-in (AdServer)
 * in the background for the request's placement and hands its ads (none for an unknown placement) to the
 * request's callback.
 */
package adsdk.core.core.core.core.server.loader;

import com.miui.zeus.mimo.sdk.server.AdServer;

import adsdk.core.core.core.core.server.request.RequestModel;
import adsdk.core.core.core.core.utils.BackgroundExecutor;

public class AdRequester {
    private static final AdRequester INSTANCE = new AdRequester();

    public static AdRequester getInstance() {
        return INSTANCE;
    }

    public void request(final RequestModel request) {
        BackgroundExecutor.executor.execute(() ->
                request.adLoadCallback.onSuccess(AdServer.ads(request.placementId, "interstitial")));
    }
}
