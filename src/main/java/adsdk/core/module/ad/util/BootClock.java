package adsdk.core.module.ad.util;

import android.os.SystemClock;

/** When the device booted. */
public final class BootClock {
    private final long bootTimeMs;

    private BootClock(long bootTimeMs) {
        this.bootTimeMs = bootTimeMs;
    }

    public static BootClock firstBootTime() {
        return new BootClock(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    /** The boot time, in milliseconds since the epoch. */
    public long adLayout() {
        return bootTimeMs;
    }
}
