package adsdk.internal.core.common.base.utils;

/** The interstitial templates' layouts: each is named after its template type (0 when there is none). */
public final class AdBannerView {
    private AdBannerView() {
    }

    public static int getLayoutId(String templateType) {
        return adsdk.core.core.core.core.utils.ResourceIds.get(templateType, "layout");
    }
}
