package app.sdk.core.data.config;

import sdk.core.common.stats.event.EventConfig;

/**
 * The SDK layer's app settings: the app key (meta-data event_app_key).
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig get() {
        return INSTANCE;
    }

    public String getKey() {
        return EventConfig.getInstance().getAppKey();
    }
}
