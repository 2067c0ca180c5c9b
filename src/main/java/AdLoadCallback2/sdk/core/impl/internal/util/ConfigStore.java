/*
 * Reads and writes strings in a private SharedPreferences file named at construction, looked up on
 * every call; adLoader returns the given default when a key is missing.
 */
package AdLoadCallback2.sdk.core.impl.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.internal.launch.AppContextHolder;

/**
 * A named preferences store of text values.
 */
public class ConfigStore {
    public final String storeName;

    public ConfigStore(String storeName) {
        this.storeName = storeName;
    }

    public final SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public String adLoader(String key, String def) {
        return prefs().getString(key, def);
    }

    public void setValue(String key, String value) {
        // apply saves in the background and reports no failure.
        prefs().edit().putString(key, value).apply();
    }
}
