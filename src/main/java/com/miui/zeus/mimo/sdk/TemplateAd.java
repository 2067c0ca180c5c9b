package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import adsdk.mimo.core.ads.impl.template.loader.TemplateAdLoader;

/** A template ad: loads one ad for a placement, then renders its template into the app's container. */
public class TemplateAd {
    /** The loader that does the work. */
    private final TemplateAdLoader loader = new TemplateAdLoader();

    /** Requests one ad; the listener hears whether there is one. */
    public void load(String upId, TemplateAdLoadListener listener) {
        loader.load(upId, listener);
    }

    /** Renders the loaded ad's H5 template into the container. */
    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        loader.show(container, listener);
    }

    public void destroy() {
        loader.reset();
    }

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMsg);
    }
}
