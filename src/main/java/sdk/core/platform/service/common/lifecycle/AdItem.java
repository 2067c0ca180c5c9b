/*
 * Remembers which Activity is in front, as the activity tracker reports it, without keeping that
 * Activity alive. It is held through a weak reference, so a read can return null once the Activity
 * has been collected, or before any Activity has been tracked.
 */
package sdk.core.platform.service.common.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

import sdk.core.common.base.util.Logger2;

/**
 * Keeps the Activity the user is on, as the activity tracker reports it.
 */
public final class AdItem {
    private static final AdItem INSTANCE = new AdItem();
    /**
     * Starts as an empty reference, so getCurrentActivity returns null until trackActivity is
     * first called.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static AdItem getInstance() {
        return INSTANCE;
    }

    public void trackActivity(Activity activity) {
        // Reporting the same Activity again changes nothing and logs nothing.
        if (activity != current.get()) {
            current = new WeakReference<>(activity);
            Logger2.logInfo("ActivityTracker", "current activity: " + activity.getClass().getName());
        }
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
