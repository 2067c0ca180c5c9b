package adsdk.lib.core.impl.internal.loader.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.lib.core.impl.internal.utils.error.AdError;

/** An ad request in the request queue: the placement (value) and its kind (type), the ad type, the answer's taker. */
public class AdRequest {
    /** Gets the request's ads, or why there are none. */
    public interface Listener {
        void onAdLoaded(List<BaseAdInfo> ads);

        void onAdFailed(AdError error);
    }

    public Listener listener;
    /** The placement id. */
    public String paramValue;
    /** What paramValue names: "0" a placement id. */
    public String paramType = "0";
    /** The ad type asked for: banner, splash, native. */
    public String adType;
}
