package adsdk.core.ad.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ad.banner.view.AdController;
import ad.sdk.mediation.base.ActivityBridge;
import adsdk.core.ad.data.AdShowListener;
import adsdk.core.ad.data.AdTracker;
import adsdk.core.ad.view.AdLayout;
import app.ad.stats.view.AdMaterial;

/**
 * Base of the SDK's template views (adsdk.core.ad.view.template): the template views' base, reporting through
 * the ad's record; a subclass builds its views, puts in its material (setAdResources) and shows on its page.
 */
public abstract class AdListener extends AdController {
    public AdTracker adTracker;
    public boolean isSuccess;
    public View contentView;

    public AdListener(Context context, AttributeSet attrs, int defStyleAttr, AdMaterial material) {
        super(context, attrs, defStyleAttr, material);
    }

    public abstract boolean shouldLoadResources();

    public abstract String getAdType();

    public abstract void setAdResources(AdShowListener adElement);

    public abstract void showAd(AdShowListener adView, String adType);

    public abstract void exitGameCallback(AdLayout layout);

    public abstract void showAgain(AdShowListener adView);

    @Override
    public void initCertification() {
        adTracker = container.getAdHolder();
    }

    @Override
    public void loadAd(ActivityBridge activity) {
        showAd(activity, getAdType());
    }

    @Override
    public String getAdId() {
        return getAdType();
    }
}
