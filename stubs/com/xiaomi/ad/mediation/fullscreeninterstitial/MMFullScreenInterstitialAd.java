/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): a loaded full-screen
 * interstitial, shown by the ad SDK's InterstitialAd.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMFullScreenInterstitialAd {
    private final InterstitialAd ad;
    private FullScreenInterstitialAdInteractionListener listener;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    MMFullScreenInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd self = this;
        ad.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                listener.onAdClicked(self);
            }

            @Override
            public void onAdShow() {
                listener.onAdShown(self);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed(self);
            }

            @Override
            public void onRenderFail(int code, String message) {
                listener.onAdRenderFail(self, code, message);
            }
        });
    }

    public void onDestroy() {
        ad.destroy();
    }
}
