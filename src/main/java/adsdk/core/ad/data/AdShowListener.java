package adsdk.core.ad.data;

import android.view.View;

import ad.sdk.mediation.base.ActivityBridge;

/**
 * The page a template view (adsdk.core.ad.view.template) shows on, told when the view shows.
 */
public interface AdShowListener extends ActivityBridge {
    void onShow(View view, String adType);
}
