package sdk.core.platform.service.common.lifecycle;

import sdk.core.common.base.util.Logger2;

/**
 * Whether the app went to the background (its current Activity stopped) or came back.
 */
public final class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private volatile boolean inBackground;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void setRunning(boolean wentToBackground) {
        inBackground = wentToBackground;
        Logger2.logInfo("ActivityTracker", wentToBackground ? "app went to the background" : "app came back to the foreground");
    }

    public boolean isInBackground() {
        return inBackground;
    }
}
