package misadex.sdk.core.impl.ads.stats;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AdLoadCallback2.sdk.core.ad.download.install.AdEvent2;

/**
 * Records an ad whose download started, with its start time, for the install attribution.
 */
public final class DownloadRecorder {
    public static final DownloadRecorder INSTANCE = new DownloadRecorder();

    public static DownloadRecorder getInstance() {
        return INSTANCE;
    }

    public void record(BaseAdInfo adInfo) {
        if (adInfo != null) {
            AdEvent2.getInstance().recordDownloadStart(adInfo, adInfo.getDownloadStartTime());
        }
    }
}
