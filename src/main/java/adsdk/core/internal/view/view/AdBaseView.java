/*
 * Bridges the full-screen template onto the banner template base. The base's callbacks initViews,
 * bindAdData, getAdType and showAd are routed to the subclass's buildView, applyFullScreen,
 * getTitle and bindAd. initViews first copies the material, its ad holder and the click views out
 * of base fields. showAd stores the page before bindAd passes it back to the base's showAd.
 */
package adsdk.core.internal.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import adsdk.core.common.internal.image.ImageLoader;
import adsdk.core.internal.common.AdInfo;
import adsdk.core.internal.view.binder.ViewBinder;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the full-screen template (adsdk.core.internal.view.fullscreen): the banner templates' base under the
 * full-screen names, reporting through the ad's holder; it goes over the game in bindAd.
 */
public abstract class AdBaseView extends ad.sdk.banner.view.base.AdBaseView {
    public AdHolder adTracker;
    public boolean imageLoaded;
    public List<View> clickViews;
    public AdMaterial material;
    public ViewBinder activityHost;
    private ActivityBridge page;

    /** Builds its views when made, with or without material (AdController builds only material with its ad). */
    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
        // If the base constructor already ran the initViews override and left clickViews non-null,
        // buildView is not run a second time here.
        if (clickViews == null) {
            clickViews = exitGameCallback;
            buildView();
        }
    }

    public abstract void buildView();

    public abstract boolean applyFullScreen();

    public abstract String getTitle();

    public void destroy() {
        closeAd();
    }

    public void bindAd(AdInfo ad, String option) {
        // Calling super skips this class's showAd override, so the two calls do not loop; page is
        // whatever showAd stored, and it is null if bindAd is called first.
        super.showAd(page, option);
    }

    public ImageView createCoverView(Context context, Bitmap bitmap) {
        return createImageView(context, bitmap);
    }

    public void loadImage(String url, ImageLoader.Callback callback) {
        app.image.core.loader.bitmap.ImageLoader.getInstance().loadBitmap(getContext(), url, callback);
    }

    @Override
    public void initViews() {
        // These fields are filled before buildView so that the subclass can read material,
        // adTracker and clickViews while it builds its views.
        material = container;
        adTracker = container.getAdHolder();
        clickViews = exitGameCallback;
        imageLoaded = true;
        buildView();
    }

    @Override
    public boolean bindAdData() {
        return applyFullScreen();
    }

    @Override
    public String getAdType() {
        return getTitle();
    }

    @Override
    public void showAd(ActivityBridge activity, String tag) {
        page = activity;
        bindAd(container.getAdItem(), tag);
    }
}
