package com.xiaomi.onetrack.encoding;

import android.util.Base64;

/**
 * Bytes to one line of text and back (Base64 without line breaks).
 */
public class StringCodec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
