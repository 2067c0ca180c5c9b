package ads.sdk.core.banner.host;

import android.view.View;

import ad.sdk.mediation.view.BannerHost;

/** The parts of the card template view: its picture frame and its ad-mark box. */
public class ActivityHost extends BannerHost.CertificationCallback {
    public ActivityHost(View root) {
        super(root);
    }

    public void setContentId(int id) {
        bind("frame", id);
    }

    public void setLogoId(int id) {
        bind("mark", id);
    }
}
