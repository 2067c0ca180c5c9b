/*
 * Stand-in for the outside string-hiding library's Base64DecryptUtils. The real library decodes the hidden strings
 * with its key; this stand-in applies no key and returns the bytes as text, unchanged.
 */
package com.android.lib.string.decrypt;

import java.nio.charset.StandardCharsets;

public class Base64DecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
