package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.internal.core.impl.common.ad.feed.PlaceholderStub;

/** A feed (in-list) ad: loads one ad for a placement, then renders it into the app's container. */
public class FeedAd {
    /** The loader that does the work. */
    private final PlaceholderStub loader = new PlaceholderStub();

    /** Requests one ad and caches its assets; the listener hears the request's and the caching's end. */
    public void load(String upId, FeedLoadListener listener) {
        loader.load(upId, listener);
    }

    /** The loaded ad's view, for the app to add to its container (null when it can't be made). */
    public View getAdView() {
        return loader.getAdView();
    }

    /** Follows the ad's view in the container: its exposure, clicks and close reach the listener. */
    public void registerAdView(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        loader.bindView(activity, container, listener);
    }

    public void destroy() {
        loader.destroy();
    }

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String errorMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
