package com.xiaomi.onetrack.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.onetrack.device.AppContext;
import com.xiaomi.onetrack.encoding.StringCodec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The keys of the uploader's AES encryption: a random key kept for this install (local storage), and one made
 * from the server-issued id (uploads).
 */
public class KeyProvider {
    private static final String PREFS = "onetrack_key";
    private static final String LOCAL_KEY = "local_key";
    private static final int LOCAL_KEY_BYTES = 8;
    private static final int SERVER_KEY_BYTES = 16;

    private static byte[] localKey;

    /** 8 random bytes, made once for this install; their hex form is a 16-byte AES key. */
    public static synchronized byte[] getKey() {
        if (localKey == null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(LOCAL_KEY, "");
            if (TextUtils.isEmpty(stored)) {
                byte[] key = new byte[LOCAL_KEY_BYTES];
                new SecureRandom().nextBytes(key);
                stored = StringCodec.encode(key);
                prefs.edit().putString(LOCAL_KEY, stored).commit();
            }
            localKey = StringCodec.decode(stored);
        }
        return localKey;
    }

    /** A 16-byte AES key made from the server-issued id. */
    public static byte[] getKey(String serverId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((serverId == null ? "" : serverId).getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, SERVER_KEY_BYTES);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
