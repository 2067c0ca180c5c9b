/*
 * Loads and plays reward video ads through the MMAd mediation SDK for each AdHolder request.
 * loadAd builds an MMAdConfig sized for the current orientation, and its listener stores the
 * loaded MMRewardVideoAd in ads under the holder's ad id. showAd looks that entry up, attaches an
 * interaction listener and plays the ad on the current activity. The shared rewarded flag is
 * cleared at each show and set by completion or reward callbacks. handleAdClosed reads it to
 * report a close or an error, then drops the map entry, so a load must succeed for an id before a
 * show for that id can play.
 */
package ad.feed;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.report.show.ImpressionTracker;
import sdk.core.common.base.util.Logger2;
import app.sdk.base.core.context.AppContext;
import ad.sdk.mediation.core.screen.OrientationConfig;

public class RewardVideoManager {

    /**
     * Prefix joined onto every log message this class writes.
     */
    public String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 236);
    /**
     * Keyed by AdHolder ad id: an entry is added on load success, set to null by destroyAd and
     * removed on close; a repeat load for the same id overwrites the earlier entry.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();
    /**
     * One flag for the whole instance, not per ad id, so it reflects whichever ad was shown most
     * recently.
     */
    public boolean rewarded;

    /**
     * Without a current activity this reports an error through the holder and never reaches the
     * SDK; otherwise results arrive later through the listener.
     */
    public void loadAd(final AdHolder holder) {
        Activity activity = AppContext.getInstance().getActivity();
        if (activity == null) {
            String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 194);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 200), tagText);
            String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 37);
            holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 227), errMsg, "", "");
            return;
        }
        // The ad object gets the application and the holder's placement id, while the activity
        // itself is handed over through the config further down.
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), holder.getPlacementId());
        String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 243);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 228), tagText);
        MMAdConfig adConfig = new MMAdConfig();
        // Both orientation branches below set image width and height again, so these portrait
        // defaults are always replaced.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 231);
        adConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 160);
        // Only an orientation value of 0 counts as landscape, giving a 1920 wide by 1080 high
        // image and view; any other value, such as 1, gives 1080 by 1920 with vertical video.
        boolean landscape = OrientationConfig.getInstance().getOrientation() == 0;
        if (landscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        adConfig.setRewardVideoActivity(activity);
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 73);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 76), tagText);
                // The ad is stored before the holder is notified, so a showAd made in response to
                // notifyLoaded can find it.
                ads.put(holder.getAdId(), ad);
                holder.notifyLoaded();
                holder.notifyLoadFinished();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 254) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 209) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 26) + error.errorMessage;
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 135), tagText);
                // The numeric error code becomes the error number, while the external code and
                // message are joined into the error text.
                String errNo = error.errorCode + "";
                String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 49) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 141) + error.errorMessage;
                holder.reportLoadError(HexDecryptUtils.decrypt(new byte[]{}, 151), "", errNo, errMsg);
            }
        });
    }

    /**
     * The entry is set to null rather than removed, so a later showAd for this id finds no ad and
     * reports an error; any exception here is swallowed without a report.
     */
    public void destroyAd(AdHolder holder) {
        try {
            int adId = holder.getAdId();
            MMRewardVideoAd nativeAd = ads.get(adId);
            if (nativeAd != null) {
                ads.put(adId, null);
                nativeAd.destroy();
            }
        } catch (Exception ee) {
        }
    }

    public void showAd(final AdHolder holder, ActivityBridge activity) {
        // The activity check below runs regardless of this lookup, so a missing activity is
        // reported even when an ad is loaded.
        MMRewardVideoAd rewardVideoAd = ads.get(holder.getAdId());
        Activity activityObj = AppContext.getInstance().getActivity();
        if (activityObj == null) {
            String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 208);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 245), tagText);
            holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 78), "", "");
            return;
        }
        if (rewardVideoAd != null) {
            // Cleared before the listener is attached so a reward from an earlier show cannot mark
            // this one as rewarded.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 200);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 241), tagText);
                    holder.notifyShow();
                    ImpressionTracker.onShow(holder);
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 232) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 13) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 10) + error.errorMessage;
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 34), tagText);
                    String errNo = "" + error.errorCode;
                    String errMsg = HexDecryptUtils.decrypt(new byte[]{}, 174) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 84) + error.errorMessage;
                    holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 157), "", errNo, errMsg);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 38);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 128), tagText);
                    // Completion alone counts as rewarded, as does onAdReward; a skip sets
                    // nothing, so a skipped video with no reward callback closes as an error.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 21);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 150), tagText);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 78);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), tagText);
                    rewarded = true;
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 13);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 45), tagText);
                    holder.notifyClick();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 47);
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 180), tagText);
                    // Closing is the only place the map entry is removed and onAdFinished is
                    // called for a shown ad.
                    handleAdClosed(holder);
                }
            });
            // Plays on the activity from AppContext that was checked above.
            rewardVideoAd.showAd(activityObj);
        } else {
            String tagText = logTag + HexDecryptUtils.decrypt(new byte[]{}, 43);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 250), tagText);
            holder.reportError(HexDecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 5), "", "");
        }
    }

    /**
     * Does nothing for a null holder; otherwise it reports a close or an error, logs the flag,
     * finishes the holder and only then removes its entry.
     */
    public void handleAdClosed(AdHolder holder) {
        if (holder != null) {
            if (rewarded) {
                holder.notifyClosed();
            } else {
                holder.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 68), HexDecryptUtils.decrypt(new byte[]{}, 84), "", "");
            }
            String tagText = logTag + Base64DecryptUtils.decrypt(new byte[]{}, 82) + rewarded;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198), tagText);
            holder.onAdFinished();
            // Ad ids are map keys and so unique, meaning at most one entry is removed;
            // iterator.remove is the removal that is allowed while iterating the entry set.
            if (ads != null && ads.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = ads.entrySet().iterator();
                while (iterator.hasNext()) {
                    int id = iterator.next().getKey();
                    if (id == holder.getAdId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns true for any preferences, including none, without checking whether an ad is loaded.
     */
    public boolean isAvailable(String... networkPrefs) {
        return true;
    }
}
