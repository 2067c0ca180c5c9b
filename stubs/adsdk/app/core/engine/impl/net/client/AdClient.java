/*
 * Stand-in for the reward loader's round trip to the ad server: asks the ad server stand-in (AdServer) in the
 * background for the request's placement and hands its ads (none for an unknown placement) to the request's
 * callback.
 */
package adsdk.app.core.engine.impl.net.client;

import com.miui.zeus.mimo.sdk.server.AdServer;

import adsdk.app.core.engine.impl.net.request.AdRequest;
import adsdk.core.core.core.core.utils.BackgroundExecutor;

public class AdClient {
    private static final AdClient INSTANCE = new AdClient();

    public static AdClient getInstance() {
        return INSTANCE;
    }

    public void loadAds(final AdRequest request) {
        BackgroundExecutor.executor.execute(() -> request.adInfo.onAdLoaded(AdServer.ads(request.tagId, "reward")));
    }
}
