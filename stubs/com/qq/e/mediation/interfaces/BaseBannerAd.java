package com.qq.e.mediation.interfaces;

import android.content.Context;

/** Stand-in for the outside ad network SDK's banner ad (see BaseAd). */
public class BaseBannerAd extends BaseAd {
    public BaseBannerAd(Context context, String posId) {
        super(context, posId, "UNIFIED_BANNER");
    }

    public void loadAD() {
        load(1);
    }
}
