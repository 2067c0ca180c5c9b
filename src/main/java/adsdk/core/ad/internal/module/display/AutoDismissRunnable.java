package adsdk.core.ad.internal.module.display;

import android.os.Handler;
import android.view.ViewGroup;

import adsdk.core.internal.shared.common.visibility.AdShowChecker;

/** The banner's exposure check. */
public class AutoDismissRunnable extends AdShowChecker {
    /** Hears that the banner was seen. */
    public interface DismissListener {
        void onAdShow();
    }

    public AutoDismissRunnable(Handler handler, ViewGroup container, DismissListener listener) {
        super(handler, container, listener::onAdShow);
    }
}
