/*
 * Wraps one named SharedPreferences file in typed get and put calls. Each put, and clear, opens
 * its own editor and commits with apply, so a change is visible to later reads at once and is
 * written to disk in the background.
 */
package adsdk.core.core.core.core.utils;

import android.content.SharedPreferences;

public class AdConfigParser {
    public SharedPreferences mSharedPrefs;

    public AdConfigParser(String str) {
        // Needs AppContextHolder.init to have run first, since getContext throws
        // IllegalStateException otherwise; mode 0 keeps the file private to the app.
        this.mSharedPrefs = AppContextHolder.getContext().getSharedPreferences(str, 0);
    }

    public void putLong(String str, long j) {
        SharedPreferences.Editor edit = this.mSharedPrefs.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    public void putString(String str, String str2) {
        SharedPreferences.Editor edit = this.mSharedPrefs.edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public long getLong(String str, long j) {
        // The default is returned only when the key is absent from the file.
        return this.mSharedPrefs.getLong(str, j);
    }

    public void putInt(String str, int i) {
        SharedPreferences.Editor edit = this.mSharedPrefs.edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public int getInt(String str, int i) {
        return this.mSharedPrefs.getInt(str, i);
    }

    public String getString(String str, String str2) {
        return this.mSharedPrefs.getString(str, str2);
    }

    public void clear() {
        SharedPreferences.Editor edit = this.mSharedPrefs.edit();
        edit.clear();
        edit.apply();
    }
}
