package app.ads.core.ui;

import android.view.View;
import android.view.ViewGroup;

import ad.sdk.mediation.view.BannerHost;

public final class AdMaterialHolder {
    private AdMaterialHolder() {
    }

    /** The parts of a placement's template view (app.ads.core.ui.widget), by the root they are found in. */
    public static class AdMaterial extends BannerHost.CertificationCallback {
        public AdMaterial(ViewGroup root) {
            super(root);
        }

        public View findViewById(int id) {
            return root.findViewById(id);
        }
    }
}
