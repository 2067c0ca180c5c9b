package ad.feed.mimo;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ad.sdk.mediation.base.AdHolder;

/**
 * Keeps interstitial ads by the key of their holder.
 */
public class AdEvent2 {
    public SparseArray<MMInterstitialAd> ads = new SparseArray<>();

    public void destroyAd(AdHolder holder) {
        // A missing ad or holder is ignored.
        try {
            int code = holder.getKey();
            MMInterstitialAd interstitialAd = ads.get(code);
            ads.remove(code);
            interstitialAd.onDestroy();
        } catch (Exception ignored) {
        }
    }

    public boolean isAvailable(String... params) {
        return true;
    }
}
