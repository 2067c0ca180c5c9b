package app.analytics.core.common.util;

/**
 * Names the asset that holds a build's ad data: the build's fingerprint.
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    public static String getKey(String fingerprint) {
        return fingerprint;
    }
}
