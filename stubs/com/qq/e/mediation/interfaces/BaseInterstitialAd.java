package com.qq.e.mediation.interfaces;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the outside ad network SDK's interstitial ad (see BaseAd): a popup or dialog ad, or, loaded
 * with loadFullScreenAD, a full-screen one.
 */
public class BaseInterstitialAd extends BaseAd {
    public BaseInterstitialAd(Context context, String posId) {
        super(context, posId, "UNIFIED_INTERSTITIAL");
    }

    @Override
    public void setListener(Listener listener) {
        super.setListener(listener);
        fullScreen.setListener(listener);
    }

    public void loadAd() {
        load(1);
    }

    public void loadFullScreenAD() {
        fullScreen.load(1);
    }

    public void show() {
        showLoaded(null);
    }

    public void show(Activity activity) {
        showLoaded(activity);
    }

    public void showAsPopupWindow() {
        showLoaded(null);
    }

    public void showAsPopupWindow(Activity activity) {
        showLoaded(activity);
    }

    public void showFullScreenAD(Activity activity) {
        fullScreen.showLoaded(activity);
    }

    /** The full-screen ads of this placement, loaded and shown apart from the popup ones. */
    private final BaseAd fullScreen = new BaseAd(context, posId, "UNIFIED_INTERSTITIAL_FULLSCREEN") {
    };
}
