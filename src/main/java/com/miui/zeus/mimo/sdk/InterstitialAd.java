package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.core.core.core.core.interstitial.interstitial.InterstitialLoader;

/** An interstitial ad: loads one ad for a placement, then shows it over the current Activity. */
public class InterstitialAd {
    /** The loader that does the work. */
    private final InterstitialLoader loader = new InterstitialLoader();

    /** Requests one ad and caches its assets; the listener hears the request's and the caching's end. */
    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        loader.load(upId, listener);
    }

    /** Shows the loaded ad over the Activity. */
    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.show(activity, listener);
    }

    public void destroy() {
        loader.destroy();
    }

    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMsg);
    }
}
