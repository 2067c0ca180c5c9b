package com.app.analytics;

import android.os.SystemClock;

import sdk.core.common.base.util.Logger2;

/**
 * Marks the start of the statistics session of the ad-plugin host.
 */
public final class StatsReporter {
    private static long sessionStart;

    private StatsReporter() {
    }

    public static void initReporter() {
        sessionStart = SystemClock.elapsedRealtime();
        Logger2.info("StatsReporter", "statistics session started");
    }

    public static long getSessionStart() {
        return sessionStart;
    }
}
