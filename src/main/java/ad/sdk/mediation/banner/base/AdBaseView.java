/*
 * Drives the window template through the banner base's steps. The inherited loadAd calls
 * bindAdData, which records layoutAdView's verdict, and on true calls showAd. showAd saves the
 * page, then calls showContent, which by default shows through the base showAd over that saved
 * page. initViews puts the material in adMaterial before bindViews runs.
 */
package ad.sdk.mediation.banner.base;

import android.content.Context;
import android.graphics.Bitmap;

import ad.sdk.common.util.image.loader.ImageListener;
import ad.sdk.mediation.banner.AdSurface;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the window template (ad.sdk.mediation.banner.view): the banner templates' base under the window's
 * names; it goes over the game in showContent.
 */
public abstract class AdBaseView extends ad.sdk.banner.view.base.AdBaseView {
    public AdMaterial adMaterial;
    public AdSurface.ViewBinder certificationCallback;
    public Bitmap previewBitmap;
    public boolean layoutAdView;
    private ActivityBridge page;

    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
    }

    public abstract void bindViews();

    public abstract boolean layoutAdView();

    public void release() {
        closeAd();
    }

    public void showContent(AdHolder holder, String tag) {
        super.showAd(page, tag);
    }

    public void loadImage(String url, ImageListener listener) {
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(getContext(), url, listener);
    }

    @Override
    public void initViews() {
        // Set before bindViews, so the subclass's bindViews finds the material in adMaterial.
        adMaterial = container;
        bindViews();
    }

    @Override
    public boolean bindAdData() {
        layoutAdView = layoutAdView();
        return layoutAdView;
    }

    @Override
    public void showAd(ActivityBridge activity, String tag) {
        // Must precede showContent: the default showContent shows over this stored page, which
        // would otherwise be null or a previous one.
        page = activity;
        showContent(container.getAdHolder(), tag);
    }
}
