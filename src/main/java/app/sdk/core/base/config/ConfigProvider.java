package app.sdk.core.base.config;

import sdk.core.common.config.store.ConfigStore;

/**
 * The agents' name for the app's settings store.
 */
public class ConfigProvider extends ConfigStore {
}
