package com.qq.e.mediation.interfaces;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the outside ad network SDK's splash ad (see BaseAd). */
public class BaseSplashAd extends BaseAd {
    public BaseSplashAd(Context context, String posId) {
        super(context, posId, "SPLASH");
    }

    public void fetchAdOnly() {
        load(1);
    }

    public void showAd(ViewGroup container) {
        showLoaded(container);
    }
}
