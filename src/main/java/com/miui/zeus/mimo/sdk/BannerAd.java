package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdLoadCallback2.sdk.core.internal.ad.analytics.AdEventTracker;
import AdLoadCallback2.sdk.core.internal.ad.banner.impl.AppContext;

/** A banner ad: loads one ad for a placement, then shows it in the app's container and refreshes it. */
public class BannerAd {
    private BaseAdInfo adInfo;
    /** The banner controller that shows the loaded ad. */
    private AppContext controller;

    /** Requests one ad through the request queue; the listener hears whether there is one. */
    public void loadAd(String upId, final BannerLoadListener listener) {
        MimoSdk.requestAd(upId, "banner", new MimoSdk.AdAnswer() {
            @Override
            public void onAd(BaseAdInfo ad) {
                adInfo = ad;
                listener.onAdLoadSuccess();
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                listener.onAdLoadFailed(errorCode, errorMsg);
            }
        });
    }

    /** Shows the loaded ad in the container, scaled (0, 1]. */
    public void showAd(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        if (controller != null) {
            controller.cleanup();
        }
        controller = new AppContext(activity, new AdEventTracker<>(activity, "banner"));
        controller.show(activity, adInfo, container, scale, listener);
    }

    public void destroy() {
        if (controller != null) {
            controller.cleanup();
        }
    }

    public interface BannerLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onRenderSuccess();

        void onRenderFail(int errorCode, String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }
}
