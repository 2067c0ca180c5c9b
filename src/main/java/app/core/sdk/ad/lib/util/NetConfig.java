package app.core.sdk.ad.lib.util;

/**
 * Network settings of the ad layer.
 */
public final class NetConfig {
    /** The unit of the layer's timeouts, in milliseconds. */
    public static final int BASE_TIMEOUT = 5000;

    private NetConfig() {
    }
}
