/*
 * Reads and writes the uploader's persisted values in one private SharedPreferences file, each
 * value under its own key. Getters fall back to "" or 0 when a key was never written. Every access
 * goes through prefs(), so the context in AppContext must be set before any call. Writes use
 * apply(), which updates memory at once and disk later, so a getter called right after a setter
 * already sees the new value.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.device.AppContext;

/**
 * The uploader's stored state: the server's global config and when to fetch it next, the server-issued id
 * (encrypted), the time of the last app-start event and the signed-in user.
 */
public class SyncTimeUtils {
    private static final String PREFS = "onetrack_sync";
    private static final String CONFIG_JSON = "config_json";
    private static final String CONFIG_VALUE = "config_value";
    private static final String NEXT_FETCH_TIME = "next_fetch_time";
    private static final String LAST_EVENT_TIME = "last_event_time";
    private static final String CACHED_CONFIG = "cached_config";
    private static final String CONFIG_UPDATE_TIME = "config_update_time";
    private static final String USER_ID = "user_id";
    private static final String USER_TOKEN = "user_token";

    /**
     * Looks the file up on every call; Android caches SharedPreferences by name, so each call
     * returns the same instance.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getConfigJson() {
        return prefs().getString(CONFIG_JSON, "");
    }

    public static void setConfigJson(String json) {
        prefs().edit().putString(CONFIG_JSON, json).apply();
    }

    public static void setConfigValue(String value) {
        prefs().edit().putString(CONFIG_VALUE, value).apply();
    }

    public static long getNextFetchTime() {
        // 0 when no fetch time was ever stored.
        return prefs().getLong(NEXT_FETCH_TIME, 0);
    }

    public static void setNextFetchTime(long time) {
        prefs().edit().putLong(NEXT_FETCH_TIME, time).apply();
    }

    public static void updateTimestamp(long time) {
        prefs().edit().putLong(LAST_EVENT_TIME, time).apply();
    }

    public static String getCachedConfig() {
        return prefs().getString(CACHED_CONFIG, "");
    }

    public static void setCachedConfig(String encrypted) {
        prefs().edit().putString(CACHED_CONFIG, encrypted).apply();
    }

    public static void setConfigUpdateTime(long time) {
        prefs().edit().putLong(CONFIG_UPDATE_TIME, time).apply();
    }

    /** The system's HTTP user agent. */
    public static String getUserAgent() {
        // Comes from the system property, not from the preferences file; "" when the property is
        // unset.
        return System.getProperty("http.agent", "");
    }

    public static String getUserId() {
        return prefs().getString(USER_ID, "");
    }

    public static String getUserToken() {
        return prefs().getString(USER_TOKEN, "");
    }
}
