package adsdk.app.core.engine.impl.reward.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands the reward Activity what the loader keeps for an ad id: the app's listener and the video thumbnail. */
public final class ActivityHost {
    private static final ActivityHost INSTANCE = new ActivityHost();
    private final Map<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();
    private final Map<Long, Bitmap> thumbnails = new ConcurrentHashMap<>();

    public static ActivityHost getInstance() {
        return INSTANCE;
    }

    /** The listener kept for the ad. */
    public RewardVideoAd.RewardVideoInteractionListener adInfo(long id) {
        return listeners.get(id);
    }

    public void putInteractionListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(id, listener);
    }

    public void removeAd(long id) {
        listeners.remove(id);
        thumbnails.remove(id);
    }

    public void putVideoThumbnail(long id, Bitmap thumbnail) {
        if (thumbnail != null) {
            thumbnails.put(id, thumbnail);
        }
    }

    public Bitmap getVideoThumbnail(long id) {
        return thumbnails.get(id);
    }
}
