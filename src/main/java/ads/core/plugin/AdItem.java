/*
 * One shared instance, returned by close(), keeps a single AdEvent2 play-time record that the
 * Activity lifecycle calls drive. init and onActivityDestroy reset its lastTimestamp to 0, and
 * onActivityCreate zeroes sessionSeconds. Resume and pause are handed straight to the record.
 * getSessionSeconds reads the same field that create clears.
 */
package ads.core.plugin;

import android.app.Activity;

import java.util.HashMap;

import sdk.core.common.base.util.Logger2;
import sdk.core.common.base.util.PrefsStore;

/**
 * The ad-plugin host's key-behaviour processor: counts play time over the Activity's lifecycle and hands
 * key-behaviour events to the event counter.
 */
public final class AdItem {
    public static final String KEY_ACTIVE_FLAG = "active_flag";
    private static final AdItem INSTANCE = new AdItem();
    private final AdEvent2 playTime = new AdEvent2();

    public static AdItem close() {
        return INSTANCE;
    }

    public void init() {
        playTime.lastTimestamp = 0;
    }

    public void onActivityCreate() {
        playTime.sessionSeconds = 0;
    }

    public void onActivityResume() {
        playTime.onResume();
    }

    public void onActivityPause() {
        playTime.onPause();
    }

    public void onActivityDestroy(Activity activity) {
        // accumulate runs before lastTimestamp is cleared, so it still sees the timestamp from the
        // last resume.
        playTime.accumulate();
        playTime.lastTimestamp = 0;
    }

    public void setActiveFlag(int flag) {
        // The flag is stored in PrefsStore under KEY_ACTIVE_FLAG.
        PrefsStore.putInt(KEY_ACTIVE_FLAG, flag);
    }

    public void event(String event, HashMap<String, String> params) {
        // Each event is logged with its params, then dispatched to the AssetDownloader instance.
        Logger2.info("AdSdkManager", "key behaviour event " + event + " " + params);
        AssetDownloader.getInstance().dispatch(event, params);
    }

    public long getSessionSeconds() {
        return playTime.sessionSeconds;
    }
}
