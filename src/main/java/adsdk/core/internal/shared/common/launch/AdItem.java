package adsdk.core.internal.shared.common.launch;

import android.app.Activity;

import adsdk.core.core.core.core.monitor.AppMonitor;

/** The app's launch Activity, as the SDK's monitor follows it. */
public class AdItem {
    private static final AdItem INSTANCE = new AdItem();

    protected AdItem() {
    }

    public static AdItem getInstance() {
        return INSTANCE;
    }

    public Activity getLaunchActivity() {
        return AppMonitor.getInstance().getLaunchActivity();
    }
}
