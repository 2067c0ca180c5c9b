/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): a loaded reward video,
 * shown by the ad SDK's RewardVideoAd.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private final RewardVideoAd ad;
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }

    MMRewardVideoAd(RewardVideoAd ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd self = this;
        ad.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                listener.onAdShown(self);
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked(self);
            }

            @Override
            public void onAdDismissed() {
                listener.onAdClosed(self);
            }

            @Override
            public void onAdFailed(String message) {
                listener.onAdError(self, new MMAdError(0, message));
            }

            @Override
            public void onVideoComplete() {
                listener.onAdVideoComplete(self);
            }

            @Override
            public void onReward() {
                listener.onAdReward(self, new MMAdReward(config.rewardName, config.rewardCount));
            }
        });
    }

    public void destroy() {
        ad.destroy();
    }
}
