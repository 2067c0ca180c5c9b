package sdk.core.common.base.util;

import android.os.SystemClock;

/**
 * How long the app has been running, counted from the start of the add-on layer.
 */
public final class BootClock {
    private static final BootClock INSTANCE = new BootClock();
    private final long start = SystemClock.elapsedRealtime();

    public static BootClock getInstance() {
        return INSTANCE;
    }

    /** Seconds since the start. */
    public int getAliveTime() {
        return (int) ((SystemClock.elapsedRealtime() - start) / 1000);
    }
}
