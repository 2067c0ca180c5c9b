package adsdk.lib.core.internal.impl.utils;

public final class TimeConstants {
    /** One second: the splash counts down five of them, and fades in and out in a quarter. */
    public static final int BASE_DURATION_MS = 1000;

    private TimeConstants() {
    }
}
