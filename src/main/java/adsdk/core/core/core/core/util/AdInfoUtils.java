package adsdk.core.core.core.core.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public final class AdInfoUtils {
    private AdInfoUtils() {
    }

    /** Whether the interstitial shows a frame of the ad's video (a video ad with no image of its own). */
    public static boolean needsVideoFrame(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.isVideoAd() && adInfo.getAssetImageUrl() == null;
    }
}
