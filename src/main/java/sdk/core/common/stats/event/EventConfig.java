package sdk.core.common.stats.event;

import sdk.core.common.config.store.ConfigStore;

/**
 * The pay statistics' settings: the app key under which its events are reported (meta-data event_app_key).
 */
public final class EventConfig {
    private static final EventConfig INSTANCE = new EventConfig();

    public static EventConfig getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return ConfigStore.getInstance().getString("event_app_key");
    }
}
