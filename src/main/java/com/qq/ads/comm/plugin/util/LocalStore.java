/*
 * Wraps one private SharedPreferences file, whose name comes from HexDecryptUtils.decrypt, with
 * typed static getters and setters. Every call looks the file up again through the context held by
 * AppContextHolder. Each setter opens a fresh editor and commits with apply, so the value is
 * visible to later reads at once while the disk write happens in the background.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

public class LocalStore {

    public static int getInt2(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static String getString2(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * AppContextHolder must already hold a context, since nothing is cached here.
     */
    public static SharedPreferences getPreferences() {
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[] {}, 205), Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor and apply, so several puts are separate edits; use getEditor
     * to batch them.
     */
    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}
