package sdk.ad.core.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.core.platform.service.common.util.AppContextHolder;

/**
 * A named settings file of the ad layer (device ids cached across starts).
 */
public class AdConfigParser {
    private final SharedPreferences prefs;

    public AdConfigParser(String name) {
        prefs = AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
