package ads.core.sdk.sdk.remote;

import com.hosceo.RemoteConfig;

/**
 * The ad-plugin host's handle on the online parameters.
 */
public final class RemoteConfigProvider {
    private static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    public static RemoteConfigProvider getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return RemoteConfig.getString(key);
    }
}
