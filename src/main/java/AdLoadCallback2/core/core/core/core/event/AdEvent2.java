package AdLoadCallback2.core.core.core.core.event;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Reports a download that a landing page started: it goes to the download records for the install attribution.
 */
public final class AdEvent2 {
    public static final AdEvent2 INSTANCE = new AdEvent2();

    public static AdEvent2 getInstance() {
        return INSTANCE;
    }

    public void reportDownloadStart(BaseAdInfo adInfo) {
        if (adInfo != null) {
            AdLoadCallback2.sdk.core.ad.download.install.AdEvent2.getInstance()
                    .recordDownloadStart(adInfo, adInfo.getDownloadStartTime());
        }
    }
}
