/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): loads a banner through the
 * ad SDK's BannerAd.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final Activity activity;
    private final String tagId;
    private BannerAd bannerAd;

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void onCreate() {
        bannerAd = new BannerAd();
        Log.d("MMAdBanner", "banner " + tagId + " on " + activity.getClass().getSimpleName());
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        final BannerAd ad = bannerAd;
        ad.loadAd(tagId, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(ad, config)));
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                listener.onBannerAdLoadError(new MMAdError(code, message));
            }
        });
    }
}
