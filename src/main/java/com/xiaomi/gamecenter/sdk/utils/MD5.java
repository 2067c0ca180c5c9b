/*
 * Hashes bytes or UTF-8 text with a named MessageDigest algorithm and returns the result through
 * HexUtils; the MD5 shortcuts and the public algorithm call all end in the private byte digest.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.channel.st.st.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as lower-case hex.
 */
public class MD5 {
    public static String hexDigest(byte[] data) {
        return digest("MD5", data);
    }

    public static String hash(String input) {
        return digest("MD5", input);
    }

    public static String digest(String algorithm, String input) {
        // Null text gives null, not the hash of an empty input.
        return input == null ? null : digest(algorithm, input.getBytes(StandardCharsets.UTF_8));
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return HexUtils.bytesToHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked error, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
