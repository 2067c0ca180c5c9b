package app.ads.core.ui.ui;

import android.content.Context;

import app.ad.stats.view.AdMaterial;
import app.ads.core.ui.AdMaterialHolder;

/**
 * Base of the placement template view (app.ads.core.ui.widget): the banner templates' base under the placement's
 * names.
 */
public abstract class AdBaseView extends ad.sdk.banner.view.base.AdBaseView {
    public AdMaterialHolder.AdMaterial adMaterial;

    public AdBaseView(Context context, AdMaterial material) {
        super(context, material);
    }

    public abstract boolean layoutAd();

    public abstract String getAdChannel();

    @Override
    public boolean bindAdData() {
        return layoutAd();
    }

    @Override
    public String getAdType() {
        return getAdChannel();
    }
}
