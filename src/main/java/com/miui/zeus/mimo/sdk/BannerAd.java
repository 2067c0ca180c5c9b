package com.miui.zeus.mimo.sdk;

/** A banner ad: loads one ad for a placement, then shows it in the app's container and refreshes it. */
public class BannerAd {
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
