/*
 * Stand-in for the template loader's round trip to the ad server: asks the ad server stand-in (AdServer) in the
 * background for the request's placement and hands its ads (none for an unknown placement) to the request's
 * listener.
 */
package adsdk.mimo.core.ads.impl.server.fetch;

import com.miui.zeus.mimo.sdk.server.AdServer;

import adsdk.core.core.core.core.utils.BackgroundExecutor;
import adsdk.mimo.core.ads.impl.server.request.AdRequest;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void sendRequest(final AdRequest request) {
        BackgroundExecutor.executor.execute(() -> request.listener.onSuccess(AdServer.ads(request.adKey, "template")));
    }
}
