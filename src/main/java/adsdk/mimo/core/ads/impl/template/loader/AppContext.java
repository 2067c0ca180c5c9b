package adsdk.mimo.core.ads.impl.template.loader;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The template loader's renderer: the H5 template controller under the names the loader calls. */
public class AppContext extends AdLoadCallback2.ads.sdk.internal.core.template.controller.AppContext {
    public void renderAd(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        load(adInfo, container, listener);
    }

    public void reset() {
        destroy();
    }
}
