/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): loads and shows a splash
 * through the ad SDK's SplashAd in the request's container; a splash that has not shown within the request's
 * time-out ends with an error.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    /** The mediation SDK's code for a splash that did not show in time. */
    public static final int ERROR_TIMEOUT = -300;
    private final String tagId;
    private boolean ended;
    private boolean shown;

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onError(MMAdError error);

        void onAdDismissed();

        void onAdSkip();

        void onAdShow();
    }

    public MMAdSplash(Activity activity, String tagId) {
        this.tagId = tagId;
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        final SplashAd ad = new SplashAd();
        if (config.splashAdTimeOut > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!shown && !ended) {
                    ended = true;
                    ad.destroy();
                    listener.onError(new MMAdError(ERROR_TIMEOUT, "splash timed out"));
                }
            }, config.splashAdTimeOut);
        }
        ad.loadAndShow(config.getSplashContainer(), tagId, new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                shown = true;
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                end();
                listener.onAdDismissed();
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                if (end()) {
                    listener.onError(new MMAdError(code, message));
                }
            }

            @Override
            public void onAdLoaded() {
                android.util.Log.d("MMAdSplash", "splash " + tagId + " loaded");
            }

            @Override
            public void onAdRenderFailed() {
                if (end()) {
                    listener.onError(new MMAdError(0, "splash render failed"));
                }
            }
        });
    }

    private boolean end() {
        boolean first = !ended;
        ended = true;
        return first;
    }
}
