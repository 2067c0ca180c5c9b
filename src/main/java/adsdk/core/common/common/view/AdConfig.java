/*
 * Reads the application's orientation from AdContainerProvider on every call, so a rotation is
 * seen without any cached value.
 */
package adsdk.core.common.common.view;

import android.content.res.Configuration;

import ad.sdk.mediation.base.AdContainerProvider;

/**
 * The ad views' screen settings: the app's orientation (0 landscape, 1 portrait).
 */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        int orientation = AdContainerProvider.getInstance().getApplication().getResources().getConfiguration().orientation;
        // Only landscape gives 0; portrait, square and undefined all give 1.
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
