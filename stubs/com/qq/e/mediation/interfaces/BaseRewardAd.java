package com.qq.e.mediation.interfaces;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the outside ad network SDK's reward video ad (see BaseAd). */
public class BaseRewardAd extends BaseAd {
    public BaseRewardAd(Context context, String posId) {
        super(context, posId, "REWARDVIDEOAD");
    }

    public void loadAD() {
        load(1);
    }

    public void showAD() {
        showLoaded(null);
    }

    public void showAD(Activity activity) {
        showLoaded(activity);
    }
}
