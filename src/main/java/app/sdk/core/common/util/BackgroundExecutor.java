package app.sdk.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.internal.launch.AppContextHolder;

/**
 * The SDK layer's stored values, in a preferences file named by the app key: a value by its name, or the given
 * default (a flag or a fallback value) when none is stored.
 */
public final class BackgroundExecutor {
    private final SharedPreferences prefs;

    private BackgroundExecutor(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static BackgroundExecutor create(String key) {
        return new BackgroundExecutor(AppContextHolder.getAppContext()
                .getSharedPreferences("sdk_values_" + key, Context.MODE_PRIVATE));
    }

    public String resolve(String name) {
        return resolvePair(name, "");
    }

    public String resolveFlag(String name, boolean flag) {
        return resolvePair(name, String.valueOf(flag));
    }

    public String resolvePair(String name, String fallback) {
        return prefs.getString(name, fallback);
    }
}
