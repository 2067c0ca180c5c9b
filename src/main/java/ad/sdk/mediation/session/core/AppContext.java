/*
 * Stores the session start once; isInitialized reports whether that time has been set.
 */
package ad.sdk.mediation.session.core;

import android.os.SystemClock;

import sdk.core.common.base.util.Logger2;

/**
 * The ad session: started once the ad sources are loaded.
 */
public final class AppContext {
    private static long sessionStart;

    private AppContext() {
    }

    public static void initialize() {
        // Zero stands for not started, so only the first call stores a time and later calls do
        // nothing.
        if (sessionStart == 0) {
            sessionStart = SystemClock.elapsedRealtime();
            Logger2.log("AdSession", "ad session started");
        }
    }

    public static boolean isInitialized() {
        return sessionStart != 0;
    }
}
