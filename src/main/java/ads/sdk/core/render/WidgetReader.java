/*
 * Names the parts of a template view for the mediation's BannerHost. Each setter binds one fixed
 * key to a view id inside the root given to the constructor.
 */
package ads.sdk.core.render;

import android.view.View;

import ad.sdk.mediation.view.BannerHost;

public final class WidgetReader {
    private WidgetReader() {
    }

    /** The parts of the interstitial template view: button, picture frame, ad-mark box, detail and title. */
    public static class Mapping extends BannerHost.CertificationCallback {
        public Mapping(View root) {
            super(root);
        }

        public void setButtonTextId(int id) {
            bind("button", id);
        }

        /**
         * The container id is bound under the key "frame".
         */
        public void setContainerId(int id) {
            bind("frame", id);
        }

        /**
         * The channel id is bound under the key "mark", the ad-mark box.
         */
        public void setChannelId(int id) {
            bind("mark", id);
        }

        public void setDetailId(int id) {
            bind("detail", id);
        }

        public void setTitleId(int id) {
            bind("title", id);
        }
    }
}
