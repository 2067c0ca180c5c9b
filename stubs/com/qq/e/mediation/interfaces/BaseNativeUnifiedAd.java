package com.qq.e.mediation.interfaces;

import android.content.Context;

/** Stand-in for the outside ad network SDK's native ad (see BaseAd): loads a number of ads at once. */
public class BaseNativeUnifiedAd extends BaseAd {
    public BaseNativeUnifiedAd(Context context, String posId) {
        super(context, posId, "NATIVEUNIFIEDAD");
    }

    public void loadData(int count) {
        load(count);
    }
}
