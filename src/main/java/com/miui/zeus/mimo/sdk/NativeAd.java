package com.miui.zeus.mimo.sdk;

/** A native ad: loads one ad's material for a placement, which the app lays out in its own view. */
public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAd ad);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
