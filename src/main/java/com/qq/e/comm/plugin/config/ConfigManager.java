package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.AppContextHolder;

/** The second-level settings: a value of 10000 or more in the settings names an entry here. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String id, String key, int def) {
        return AppContextHolder.getInstance().getConfig().getInt("ext." + key, id, def);
    }
}
