package app.core.common.common.util;

import com.talmetec.bridge.AnalyticsManager;

import app.internal.launch.AppContextHolder;

/**
 * Reports the consent screen's steps to the analytics hub.
 */
public final class AdCoreHolder {
    private AdCoreHolder() {
    }

    public static void trackEvent(String event) {
        AnalyticsManager.getInstance().event(AppContextHolder.getAppContext(), event);
    }
}
