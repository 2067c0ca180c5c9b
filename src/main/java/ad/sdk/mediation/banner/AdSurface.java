/*
 * Keeps the window template's view ids by part name: each ViewBinder setter hands its id to the
 * inherited bind under one fixed name.
 */
package ad.sdk.mediation.banner;

import android.view.ViewGroup;

import ad.sdk.mediation.view.BannerHost;

public final class AdSurface {
    private AdSurface() {
    }

    /** The parts of the window template view: picture frame, ad mark, icon, title, text and button. */
    public static class ViewBinder extends BannerHost.CertificationCallback {
        public ViewBinder(ViewGroup root) {
            super(root);
        }

        public void setAdContainerId(int id) {
            bind("frame", id);
        }

        public void setPayTypeViewId(int id) {
            bind("mark", id);
        }

        /**
         * Setter and part names differ: the close-icon id is stored as "icon", the channel-key id
         * as "title", and the fade id as "text".
         */
        public void setCloseIconId(int id) {
            bind("icon", id);
        }

        public void setChannelKeyId(int id) {
            bind("title", id);
        }

        public void setFadeId(int id) {
            bind("text", id);
        }

        public void setDismissId(int id) {
            bind("button", id);
        }
    }
}
