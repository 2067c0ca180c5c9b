/*
 * Stand-in for the native loader's round trip to the ad server: asks the ad server stand-in (AdServer) in the
 * background for the request's placement and hands its ads (none for an unknown placement) to the request's
 * listener.
 */
package AdLoadCallback2.core.core.core.core.loader.manager;

import com.miui.zeus.mimo.sdk.server.AdServer;

import AdLoadCallback2.core.core.core.core.loader.request.AdRequest;
import adsdk.core.core.core.core.utils.BackgroundExecutor;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(final AdRequest request) {
        BackgroundExecutor.executor.execute(() -> request.requestListener.onLoaded(AdServer.ads(request.placementId, "native")));
    }
}
