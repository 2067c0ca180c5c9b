package ad.sdk.banner.view;

import android.view.View;

import ad.sdk.mediation.view.BannerHost;

public final class AdViews {
    private AdViews() {
    }

    /** The parts of a banner template view: its text, its picture frame and its ad-mark box. */
    public static class ViewHolder extends BannerHost.CertificationCallback {
        public ViewHolder(View root) {
            super(root);
        }

        public void setTextViewId(int id) {
            bind("text", id);
        }

        public void setFrameId(int id) {
            bind("frame", id);
        }

        public void setAdContainerId(int id) {
            bind("mark", id);
        }
    }
}
