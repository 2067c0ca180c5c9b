package app.analytics.core.core.common;

import android.content.Context;

import app.internal.launch.AppContextHolder;

/**
 * Where the analytics data's assets are read from: the app.
 */
public final class AssetConfig {
    private static final AssetConfig CONFIG = new AssetConfig();

    public static AssetConfig getConfig() {
        return CONFIG;
    }

    public Context getAssetUrl() {
        return AppContextHolder.getAppContext();
    }
}
