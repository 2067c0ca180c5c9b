package adsdk.core.ad.view;

import app.ad.stats.view.AdListener;

public final class AdContainer {
    private AdContainer() {
    }

    /** Told of the ad's download button: the material's listener under the template's name. */
    public interface DownloadListener extends AdListener.AdLayoutListener {
    }
}
