package sdk.core.common.config.store;

import app.core.services.api.util.PayManager;
import app.internal.launch.AppContextHolder;

/**
 * The app's settings by name (config names, keys), given in the manifest's meta-data.
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PayManager.getMetaValue(AppContextHolder.getAppContext(), key);
    }

    public String read(String key) {
        return getString(key);
    }
}
