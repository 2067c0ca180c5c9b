package ads.sdk.core.banner.banner;

import android.content.Context;

import app.ad.stats.view.AdMaterial;

/**
 * Base of the small card template (ads.sdk.core.banner.view): the banner templates' base under the card's names.
 */
public abstract class AdBaseView extends ad.sdk.banner.view.base.AdBaseView {
    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
    }

    /** Builds the card's views. */
    public abstract void certificationCallback();

    public abstract String getCloseTag();

    public abstract boolean bindLayout();

    @Override
    public void initViews() {
        certificationCallback();
    }

    @Override
    public boolean bindAdData() {
        return bindLayout();
    }

    @Override
    public String getAdType() {
        return getCloseTag();
    }
}
