package app.sdk.ads.core;

import android.os.SystemClock;
import android.util.Log;

/**
 * Follows when the game's window regains focus, the moment an ad that waits for the game may show.
 */
public final class AdShowManager {
    private static final AdShowManager INSTANCE = new AdShowManager();
    public volatile long lastFocusTime;

    public static AdShowManager getInstance() {
        return INSTANCE;
    }

    public void onFocusGained() {
        lastFocusTime = SystemClock.uptimeMillis();
        Log.i("AdShowManager", "game window focused");
    }
}
