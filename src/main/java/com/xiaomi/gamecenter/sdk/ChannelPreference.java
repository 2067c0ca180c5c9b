/*
 * Reads and writes strings in one private shared-preferences file; getString gives null for an
 * unset key.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * The SDK's stored settings (the channel among them).
 */
public class ChannelPreference {
    private static final String FILE = "gc_channel";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, so putString returns before the write is done.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
