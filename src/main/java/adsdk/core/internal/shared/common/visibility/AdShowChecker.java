package adsdk.core.internal.shared.common.visibility;

import android.os.Handler;
import android.view.View;

import adsdk.core.core.core.core.utils.AssetDownloader;

/**
 * The ad's exposure check, posted on a handler: once the view is on screen with at least half its height
 * visible, it calls onAdShow once; until then it checks again every CHECK_INTERVAL_MS.
 */
public class AdShowChecker implements Runnable {
    /** Hears that the ad was seen. */
    public interface AdRenderCallback {
        void onAdShow();
    }

    static final long CHECK_INTERVAL_MS = 200;
    private final Handler handler;
    private final View view;
    private final AdRenderCallback callback;

    public AdShowChecker(Handler handler, View view, AdRenderCallback callback) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (AssetDownloader.isVisibleEnough(view, 0.5)) {
            callback.onAdShow();
        } else {
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    }
}
