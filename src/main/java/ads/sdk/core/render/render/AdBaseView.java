/*
 * The base class's bindAdData and getAdType are answered by the subclass's applyLayout and
 * getType. The base showAd is routed through onBind, which calls the base showAd with the host
 * cast to ActivityBridge, so a host of any other type throws ClassCastException.
 */
package ads.sdk.core.render.render;

import android.content.Context;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;
import ads.sdk.common.core.image.ImageLoader;
import ads.sdk.core.common.ActivityHost;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the interstitial template (ads.sdk.core.render.interstitial): the banner templates' base under the
 * interstitial's names; once over the game it binds its own views (onBind).
 */
public abstract class AdBaseView extends ad.sdk.banner.view.base.AdBaseView {
    /**
     * Set from the inherited container in initCertification, before initViews runs, so the views
     * can read it.
     */
    public AdMaterial adMaterial;

    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
    }

    public abstract boolean applyLayout();

    public abstract String getType();

    public void onBind(ActivityHost host, String tag) {
        // This must be super.showAd, because this class's showAd calls onBind and would loop
        // forever.
        super.showAd((ActivityBridge) host, tag);
    }

    public void release() {
        closeAd();
    }

    public void loadImage(String url, ImageLoader.ImageCallback callback) {
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(getContext(), url, callback);
    }

    /**
     * The delay comes from the base class's getCloseDelay for that ad.
     */
    public int getAutoDismissDelay(AdItem tracker) {
        return getCloseDelay(tracker);
    }

    @Override
    public void initCertification() {
        adMaterial = container;
        initViews();
    }

    @Override
    public boolean bindAdData() {
        return applyLayout();
    }

    @Override
    public String getAdType() {
        return getType();
    }

    @Override
    public void showAd(ActivityBridge activity, String tag) {
        onBind(activity, tag);
    }
}
