package app.analytics.core.core.common;

import android.os.SystemClock;

import com.app.analytics.StatsReporter;

/**
 * When the statistics session started, in wall-clock milliseconds.
 */
public final class AdCoreHolder {
    private AdCoreHolder() {
    }

    public static long getStartTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - StatsReporter.getSessionStart());
    }
}
