/*
 * Stand-in for the feed loader's round trip to the ad server: asks the ad server stand-in (AdServer) in the
 * background for the request's placement and hands its ads (none for an unknown placement) to the request's
 * listener.
 */
package adsdk.internal.core.impl.common.loader.manager;

import com.miui.zeus.mimo.sdk.server.AdServer;

import adsdk.core.core.core.core.utils.BackgroundExecutor;
import adsdk.internal.core.impl.common.loader.request.AdLoaderInfo;

public class GetInstance {
    private static final GetInstance INSTANCE = new GetInstance();

    public static GetInstance getInstance() {
        return INSTANCE;
    }

    public void load(final AdLoaderInfo request) {
        BackgroundExecutor.executor.execute(() -> request.listener.onLoaded(AdServer.ads(request.adId, "feed")));
    }
}
