/*
 * Keeps or removes one SharedPreferences entry depending on a hash-based sample of an id.
 * getInstance gives a lazily created shared instance. applySampling reads a sampling percentage
 * from config, then either stores ValueProvider.getCurrentValue() or removes the stored entry.
 * Both writes use apply(), so they are written to disk asynchronously.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;

public class SamplingPrefStore {
    public static volatile SamplingPrefStore instance;
    public static SamplingPrefStore getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the lock stops two from being created.
        if (instance == null) {
            synchronized (SamplingPrefStore.class) {
                if (instance == null) {
                    instance = new SamplingPrefStore();
                }
            }
        }
        return instance;
    }
    // Keeps the value only for ids whose hash falls inside the configured sampling percentage
    public void applySampling(String str) {
        try {
            // The percentage defaults to 0, which samples no id, so the entry is cleared. Example:
            // abs(hashCode % 100) falls in 0 to 99; with 30, ids landing on 0 to 29 keep the
            // value.
            int i = AppContextHolder.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 85), 0);
            if (!TextUtils.isEmpty(str) && Math.abs(str.hashCode() % 100) < i) {
                saveCurrentValue();
            } else {
                clearStoredValue();
            }
        } catch (Exception e) {
            // Any exception is only logged with its message and never rethrown to the caller.
            DebugLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 163) + e.getMessage(), new Object[0]);
        }
    }
    private void saveCurrentValue() {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getContext().getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 175),
                Context.MODE_PRIVATE).edit();
        String val = ValueProvider.getCurrentValue();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 65), val);
        editor.apply();
    }
    private void clearStoredValue() {
        SharedPreferences.Editor editor = AppContextHolder.getInstance().getContext().getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                Context.MODE_PRIVATE).edit();
        editor.remove(HexDecryptUtils.decrypt(new byte[]{}, 197));
        editor.apply();
    }
}
