/*
 * Static helpers that read and write booleans and ints in a private SharedPreferences file whose
 * name the caller gives; subclasses such as CommandSender inherit these helpers.
 */
package base.common.module.support.tools;

import android.content.Context;
import android.content.SharedPreferences;

import app.internal.launch.AppContextHolder;

/**
 * Settings kept in a named preferences file of the app.
 */
public class PrefUtils {
    protected PrefUtils() {
    }

    private static SharedPreferences prefs(String file) {
        return AppContextHolder.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        // A key that is absent from the file returns the given default.
        return prefs(file).getBoolean(key, def);
    }

    public static void putBoolean(String file, String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // later get already sees the new value.
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String file, String key, int def) {
        return prefs(file).getInt(key, def);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
