/*
 * Holds two process-wide switches, debugging and event tracking, as static flags; both start false
 * until their setter turns them on, and each getter returns the last value set.
 */
package adsdk.core.core.core.core.utils.monitor;

/** The ad event monitor's switches: debugging, and tracking (sending the events). */
public final class MonitorConfig {
    private static boolean debugOn;
    private static boolean trackingEnabled;

    private MonitorConfig() {
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
