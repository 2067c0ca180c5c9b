package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.app.core.engine.impl.reward.loader.AdListener;

/** A reward video ad: loads one ad for a placement, then shows it full screen and rewards a watched video. */
public class RewardVideoAd {
    /** The loader that does the work. */
    private final AdListener loader = new AdListener();

    /** Requests one ad and caches its assets; the listener hears the request's and the caching's end. */
    public void loadAd(String upId, RewardVideoLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    /** Shows the loaded ad full screen over the Activity. */
    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.adListener(activity, listener);
    }

    public void destroy() {
        loader.assetCache();
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoComplete();

        void onReward();
    }
}
