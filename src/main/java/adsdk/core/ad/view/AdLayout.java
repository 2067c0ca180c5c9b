package adsdk.core.ad.view;

import android.view.View;

/** A template view's laid-out parts, by their root view (ad.sdk.mediation.view.BannerHost.CertificationCallback). */
public interface AdLayout {
    View getView();
}
