/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): a loaded interstitial of
 * the ad SDK's InterstitialAd.
 */
package com.xiaomi.ad.mediation.interstitialad;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMInterstitialAd {
    private final InterstitialAd ad;

    public MMInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void onDestroy() {
        ad.destroy();
    }
}
