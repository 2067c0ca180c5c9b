package app.ads.util.util.ui;

import com.fcxx.blob.hcdpp.ug.mig.R;

import ad.sdk.mediation.base.AdContainerProvider;

/**
 * The placement views' style setting (res/values/app.xml): 0 shows the first close button.
 */
public final class AdStyleConfig {
    private static final AdStyleConfig INSTANCE = new AdStyleConfig();

    public static AdStyleConfig getInstance() {
        return INSTANCE;
    }

    public int getAdStyle() {
        return AdContainerProvider.getInstance().getApplication().getResources().getInteger(R.integer.ad_close_style);
    }
}
