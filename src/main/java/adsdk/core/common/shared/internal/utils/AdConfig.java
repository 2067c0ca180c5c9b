package adsdk.core.common.shared.internal.utils;

/** The SDK's network settings. */
public final class AdConfig {
    /** The base timeout of a request in milliseconds (downloads get three times as long). */
    public static int adLayout = 10000;

    private AdConfig() {
    }
}
