package com.qq.e.comm.plugin.setting;

/** The second-level settings read without an id (see config.ConfigManager). */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int def) {
        return com.qq.e.comm.plugin.config.ConfigManager.getInstance().getInt(null, key, def);
    }
}
