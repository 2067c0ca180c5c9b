package com.miui.zeus.mimo.sdk;

/** A splash ad: loads one ad for a placement and shows it over the app's container until it is dismissed. */
public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed();
    }
}
