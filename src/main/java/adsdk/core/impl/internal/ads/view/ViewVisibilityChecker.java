package adsdk.core.impl.internal.ads.view;

import android.os.Handler;
import android.view.View;

import adsdk.core.internal.shared.common.visibility.AdShowChecker;

/** The native ad's exposure check. */
public class ViewVisibilityChecker extends AdShowChecker {
    /** Hears that the ad was seen. */
    public interface ShowCallback {
        void onAdShow();
    }

    public ViewVisibilityChecker(Handler handler, View view, final ShowCallback callback) {
        super(handler, view, callback::onAdShow);
    }
}
