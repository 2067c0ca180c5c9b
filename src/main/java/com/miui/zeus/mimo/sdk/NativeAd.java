package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.core.impl.internal.ads.nativead.template.AppContext;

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

    /** The binder that follows the app's view of the ad. */
    private AppContext binder;

    /** Requests one ad through the request queue; the listener gets this ad, or why there is none. */
    public void load(String upId, final NativeAdLoadListener listener) {
        MimoSdk.requestAd(upId, "native", new MimoSdk.AdAnswer() {
            @Override
            public void onAd(BaseAdInfo adInfo) {
                binder = new AppContext();
                binder.setApiKey(adInfo);
                listener.onAdLoadSuccess(NativeAd.this);
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
        });
    }

    /** Follows the app's view of the loaded ad: its exposure and clicks reach the listener. */
    public void registerAdView(View view, NativeAdInteractionListener listener) {
        binder.bindView(view, listener);
    }

    public void destroy() {
        if (binder != null) {
            binder.clearCallbacks();
        }
    }
}
