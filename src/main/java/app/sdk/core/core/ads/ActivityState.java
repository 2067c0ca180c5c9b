package app.sdk.core.core.ads;

/**
 * The host Activity's state as the bridge last set it (4 = created).
 */
public final class ActivityState {
    public static volatile int state;

    private ActivityState() {
    }

    public static void setState(int value) {
        state = value;
    }
}
