package adsdk.core.ad.data;

import android.view.View;

import sdk.core.common.base.util.Logger2;

/**
 * Hears the shows of template views that were shown on no page of their own.
 */
public final class AdEventDispatcher {
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void onShow(View view, String adType) {
        Logger2.log("AdEventDispatcher", "shown: " + adType + " " + view);
    }
}
