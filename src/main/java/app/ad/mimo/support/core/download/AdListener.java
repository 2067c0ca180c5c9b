package app.ad.mimo.support.core.download;

/**
 * Hears how an ad's app download goes: the page opened (loaded), the download's state and progress, its end
 * (success or failure code), the install, and the page's clicks and close.
 */
public interface AdListener {
    void onAdLoaded(AdEvent2 adEvent);

    void onAdSuccess();

    void onAdFailed(int error);

    void onInstallStart();

    void onAdClick(AdEvent2 adEvent, String url);

    void onAdClose(AdEvent2 adEvent);

    void onAdStatus(AdEvent2 adEvent, int status);

    void onInstallSuccess();

    void onAdProgress(AdEvent2 adEvent, int progress);
}
