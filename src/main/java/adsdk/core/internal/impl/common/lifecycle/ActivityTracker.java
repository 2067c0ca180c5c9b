package adsdk.core.internal.impl.common.lifecycle;

import android.app.Activity;

import adsdk.core.core.core.core.monitor.AppMonitor;

/** The Activity on top, as the SDK's monitor follows it. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return AppMonitor.getInstance().getCurrentActivity();
    }
}
