package app.analytics.sdk.device.device;

/**
 * Values the analytics data falls back on.
 */
public final class DefaultValues {
    /** The channel id when none was stored. */
    public static String defaultId = "";

    private DefaultValues() {
    }
}
