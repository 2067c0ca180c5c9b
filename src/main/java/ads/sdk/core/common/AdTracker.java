package ads.sdk.core.common;

/**
 * The interstitial template's view of its ad (ad.sdk.mediation.base.AdItem): its platform type and settings.
 */
public interface AdTracker {
    int getPlatformType();

    void setConfig(String key, String value);
}
