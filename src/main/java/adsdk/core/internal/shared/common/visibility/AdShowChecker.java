package adsdk.core.internal.shared.common.visibility;

import android.os.Handler;
import android.view.View;

import AdLoadCallback2.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.ui.ExposureChecker;

/** The ad's exposure check: the SDK's exposure checker, under the names the templates call. */
public class AdShowChecker extends ExposureChecker {
    /** Hears that the ad was seen. */
    public interface AdRenderCallback {
        void onAdShow();
    }

    public AdShowChecker(Handler handler, View view, AdRenderCallback callback) {
        super(handler, view, callback::onAdShow);
    }
}
