/*
 * Stand-in for the request queue's round trip to the ad server: asks the ad server stand-in (AdServer) for the
 * request's placement and ad type and hands back its answer, as an HTTP result that succeeded.
 */
package adsdk.lib.core.impl.internal.loader;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.AdServer;

import adsdk.lib.core.impl.internal.loader.model.AdRequest;
import adsdk.lib.core.impl.internal.loader.model.AdResponse;
import adsdk.lib.core.impl.internal.loader.net.HttpResult;

public class AdClient {
    private static final AdClient INSTANCE = new AdClient();

    public static AdClient getInstance() {
        return INSTANCE;
    }

    /** The server's answer to the request (blocking). */
    public HttpResult<AdResponse> requestAds(Context context, AdRequest request) {
        return new HttpResult<>(HttpResult.Status.OK,
                new AdResponse(AdServer.answer(request.paramValue, request.adType)));
    }
}
