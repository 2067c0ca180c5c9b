/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): loads a reward video
 * through the ad SDK's RewardVideoAd; the listener hears the load's first answer only.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String tagId;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Application application, String tagId) {
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        final RewardVideoAd ad = new RewardVideoAd();
        ad.loadAd(tagId, new RewardVideoAd.RewardVideoLoadListener() {
            private boolean answered;

            @Override
            public void onAdRequestSuccess() {
                android.util.Log.d("MMAdRewardVideo", "reward video " + tagId + " requested");
            }

            @Override
            public void onAdLoadSuccess() {
                if (!answered) {
                    answered = true;
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(ad, config));
                }
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                if (!answered) {
                    answered = true;
                    listener.onRewardVideoAdLoadError(new MMAdError(code, message));
                }
            }
        });
    }
}
