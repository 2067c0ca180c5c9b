package sdk.core.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.internal.launch.AppContextHolder;

/**
 * The add-on layer's own settings: counters, flags and dates kept across starts. A value read as another type
 * than it was stored with reads as the default (names given by hidden strings all read "" and so meet).
 */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("addon_prefs", Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> type, T def) {
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public static int getInt(String key, int def) {
        return get(key, Integer.class, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return get(key, Long.class, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return get(key, String.class, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return get(key, Boolean.class, def);
    }
}
