package adsdk.core.internal.view.binder;

import android.view.ViewGroup;

import ad.sdk.mediation.view.BannerHost;

/** The parts of the full-screen template view: button, title, description, picture frame and ad mark. */
public class ViewBinder extends BannerHost.CertificationCallback {
    public ViewBinder(ViewGroup root) {
        super(root);
    }

    public void setCallToActionId(int id) {
        bind("button", id);
    }

    public void setTitleId(int id) {
        bind("title", id);
    }

    public void setDescriptionId(int id) {
        bind("text", id);
    }

    public void setMediaId(int id) {
        bind("frame", id);
    }

    public void setLogoId(int id) {
        bind("mark", id);
    }
}
