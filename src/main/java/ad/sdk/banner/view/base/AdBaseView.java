package ad.sdk.banner.view.base;

import android.content.Context;

import ad.banner.view.AdController;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the banner template views (ad.sdk.banner.view.templates): builds its views when made, lays itself out
 * from the ad's data when shown, and goes over the game only when that layout took.
 */
public abstract class AdBaseView extends AdController {
    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
    }

    public abstract void initViews();

    public abstract boolean bindAdData();

    public abstract String getAdType();

    /** The close button: a template that widened its container puts it back first. */
    public void adjustContainerWidth() {
        closeAd();
    }

    /** How long the close button waits before it shows, in ms (the ad's "close_delay" setting). */
    public int getCloseDelay(AdItem tracker) {
        return tracker.getInt("close_delay");
    }

    @Override
    public void initCertification() {
        initViews();
    }

    @Override
    public void loadAd(ActivityBridge activity) {
        if (bindAdData()) {
            showAd(activity, getAdType());
        }
    }

    @Override
    public String getAdId() {
        return getAdType();
    }
}
