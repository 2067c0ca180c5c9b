/*
 * Loads and shows full-screen interstitial ads through the mediation SDK for an AdHolder, and
 * reports each outcome back to that holder. loadAd builds a config for the current orientation.
 * Its load callback stores the returned ad in the ads map under the holder's ad id. showAd later
 * fetches that entry, attaches an interaction listener and shows the ad after a short delay. The
 * ads map and the reloadPending flag are shared between the load callback, the show listener and
 * the release paths, so showAd finds an ad only after a load for the same id has succeeded.
 */
package ad.feed;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.sdk.core.common.utils.Scheduler;
import sdk.core.common.base.util.Logger2;
import app.sdk.base.core.context.AppContext;
import ad.sdk.mediation.core.screen.OrientationConfig;
import ad.sdk.mediation.base.AdHolder;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdSdkProvider;
import ad.sdk.mediation.report.show.ImpressionTracker;

public class FullScreenAdManager {
  /**
   * Loaded ads keyed by the holder's integer ad id; a later successful load for the same id
   * replaces the stored entry.
   */
  public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();
  /**
   * Cleared when showAd starts and set in onAdShown, so onAdClosed calls onAdFinished only if the
   * ad was actually shown first.
   */
  public boolean reloadPending;

  /**
   * Ignores its arguments, including an empty or null array, and always answers true.
   */
  public boolean isSupported(String... flags) {
    return true;
  }

  /**
   * Without a current activity it reports an error to the holder and never starts a load; success
   * or failure arrives later through the listener, possibly after this method has returned.
   */
  public void loadAd(final AdHolder container) {
    String msg = Base64DecryptUtils.decrypt(new byte[]{}, 82) + container.getAdId();
    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 38), msg);
    Activity mActivity = AppContext.getInstance().getActivity();
    if (mActivity == null) {
      Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 78));
      container.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 129), "", "");
    } else {
      MMAdConfig adConfig = new MMAdConfig();
      adConfig.supportDeeplink = true;
      // The interstitial is tied to the activity that is current at load time, which need not be
      // the one later used to show it.
      adConfig.setInsertActivity(mActivity);
      // An orientation flag of 0 selects landscape creatives
      boolean isLandscape = OrientationConfig.getInstance().getOrientation() == 0;
      // Landscape requests 1920x1080 image and view sizes with horizontal video; any other
      // orientation value swaps them to 1080x1920 with vertical video.
      if (isLandscape) {
        adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        adConfig.imageWidth = 1920;
        adConfig.imageHeight = 1080;
        adConfig.viewWidth = 1920;
        adConfig.viewHeight = 1080;
      } else {
        adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
      }

      MMAdFullScreenInterstitial mAdInterstitial = new MMAdFullScreenInterstitial(AppContext.getInstance().getApplication(), container.getSlotId());
      mAdInterstitial.onCreate();
      mAdInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
          String msg = Base64DecryptUtils.decrypt(new byte[]{}, 39) + container.getAdId();
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 187), msg);
          // Storing the ad before notifying the holder means a showAd triggered by notifyLoaded
          // can already find it.
          FullScreenAdManager.this.ads.put(container.getAdId(), ad);
          container.notifyLoaded();
          container.notifyLoadFinished();
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
          String msg = Base64DecryptUtils.decrypt(new byte[]{}, 4) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 68) + error.toString() + HexDecryptUtils.decrypt(new byte[]{}, 155) + error.errorMessage;
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 110), msg);
          // A load failure goes through reportLoadError with the SDK error code as a string and a
          // detail joining the external code and message; nothing is added to ads.
          container.reportLoadError(HexDecryptUtils.decrypt(new byte[]{}, 93), "", error.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 230) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 1) + error.errorMessage);
        }
      });
    }
  }

  public void showAd(final AdHolder container, final ActivityBridge adLayout) {
    String msg = HexDecryptUtils.decrypt(new byte[]{}, 81) + container.getAdId();
    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 175), msg);
    // The ad is looked up before the activity check; a null result means no successful load for
    // this id, or the ad was already removed.
    final MMFullScreenInterstitialAd ad = this.ads.get(container.getAdId());
    if (adLayout.getActivity() == null) {
      Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 14));
      container.reportError(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 111), "", "");
      return;
    }
    // The activity test repeats the early return above, so only a missing ad reaches the else
    // branch.
    if (ad != null && adLayout.getActivity() != null) {
      // Reset here so that a close with no preceding shown callback does not count as finished.
      this.reloadPending = false;
      ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 86));
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 239));
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
          Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 152));
          container.notifyClick();
        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
          String msg = Base64DecryptUtils.decrypt(new byte[]{}, 2) + container.getAdId();
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 250), msg);
          FullScreenAdManager.this.reloadPending = true;
          container.notifyShow();
          ImpressionTracker.onShow(container);
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String error) {
          String msg = HexDecryptUtils.decrypt(new byte[]{}, 162) + errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 254) + error;
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 252), msg);
          // A render failure reports the error, drops the map entry and destroys the ad, so a
          // retry needs a fresh loadAd.
          container.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 204), "", errorCode + "", error);
          FullScreenAdManager.this.ads.remove(container.getAdId());
          ad.onDestroy();
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
          Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 42));
          // Only a close after onAdShown counts as a finished view; notifyClose and the cleanup
          // happen either way.
          if (FullScreenAdManager.this.reloadPending) {
            container.onAdFinished();
          }

          container.notifyClose();
          FullScreenAdManager.this.ads.remove(container.getAdId());
          ad.onDestroy();
        }
      });
      // The ad is shown 500 ms later on the scheduler, and the activity is read again at that
      // moment, so it may differ from the one checked above.
      Scheduler.postDelayed(new Runnable() {
        @Override
        public void run() {
          ad.showAd(adLayout.getActivity());
        }
      }, 500L);
    } else {
      Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 39));
      container.reportError(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 24), "", "");
    }

  }

  /**
   * Notifies the holder of a close and destroys its ad if one is loaded, then asks the provider to
   * remove the holder by its key; a null holder is ignored.
   */
  public void releaseAd(AdHolder container) {
    if (container != null) {
      container.notifyClose();
      MMFullScreenInterstitialAd ad = this.ads.get(container.getAdId());
      if (ad != null) {
        ad.onDestroy();
      }

      AdSdkProvider.getInstance().removeAd(container.getKey());
    }

  }

  /**
   * If no ad is stored for the id, ad is null and onDestroy throws; the catch swallows that, as it
   * does a null holder, so the call never fails.
   */
  public void destroyAd(AdHolder container) {
    try {
      int id = container.getAdId();
      MMFullScreenInterstitialAd ad = this.ads.get(id);
      this.ads.remove(id);
      ad.onDestroy();
    } catch (Exception ignored) {
    }

  }

  /**
   * Static accessors give code outside an instance access to a given manager's map and flag.
   */
  public static SparseArray getAds(FullScreenAdManager manager) {
    return manager.ads;
  }

  public static boolean isReloadPending(FullScreenAdManager manager) {
    return manager.reloadPending;
  }

  /**
   * Returns the value it was given, not the previous value.
   */
  public static boolean setReloadPending(FullScreenAdManager manager, boolean value) {
    manager.reloadPending = value;
    return value;
  }
}
