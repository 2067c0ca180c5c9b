package adsdk.app.core.engine.impl.reward.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import AdLoadCallback2.ads.reward.core.internal.video.template.PlaceholderStub;

/**
 * Hands the reward Activity what the loader keeps for an ad id, the app's listener and the video thumbnail: the
 * reward templates' registry, under the names the loader calls.
 */
public final class ActivityHost {
    private static final ActivityHost INSTANCE = new ActivityHost();

    public static ActivityHost getInstance() {
        return INSTANCE;
    }

    /** The listener kept for the ad. */
    public RewardVideoAd.RewardVideoInteractionListener adInfo(long id) {
        return PlaceholderStub.getInstance().getListener(id);
    }

    public void putInteractionListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        PlaceholderStub.getInstance().setListener(id, listener);
    }

    public void removeAd(long id) {
        PlaceholderStub.getInstance().removeListener(id);
        PlaceholderStub.getInstance().removeById(id);
    }

    public void putVideoThumbnail(long id, Bitmap thumbnail) {
        PlaceholderStub.getInstance().cacheBitmap(id, thumbnail);
    }
}
