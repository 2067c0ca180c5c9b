package com.hosceo;

import sdk.core.common.config.store.ConfigStore;

/**
 * Online parameters. No parameter server is reached here: the values are the app's own settings, "" when unset.
 * The three names are the one lookup, as the callers use it.
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static String getValue(String key) {
        return ConfigStore.getInstance().getString(key);
    }

    public static String getString(String key) {
        return getValue(key);
    }

    public static String resolveValue(String key) {
        return getValue(key);
    }
}
