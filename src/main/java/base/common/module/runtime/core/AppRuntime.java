package base.common.module.runtime.core;

import android.content.Context;

import app.internal.launch.AppContextHolder;
import app.remote.config.ConfigReader;

/**
 * The app at run time: its context and the remote config once one is loaded (null before).
 */
public final class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();
    private volatile ConfigReader config;

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getAppContext();
    }

    public ConfigReader getConfig() {
        return config;
    }

    public void setConfig(ConfigReader config) {
        this.config = config;
    }
}
