/*
 * Stand-in for the game module's ad-config server, which this machine can't reach: asks the ad server stand-in
 * (AdServer) for the placement and answers 200 with the id of the ad it gives, or 404 with "" when it gives
 * none (an empty or unknown placement).
 */
package adsdk.core.module.ad.request;

import com.miui.zeus.mimo.sdk.server.AdServer;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class AdRequest {
    /** The server's answer for the placement (blocking). */
    public AdResponse adInfo(String placementId, String extra) {
        List<BaseAdInfo> ads = AdServer.ads(placementId, "config");
        return ads.isEmpty() ? new AdResponse(404, "") : new AdResponse(200, String.valueOf(ads.get(0).getId()));
    }
}
