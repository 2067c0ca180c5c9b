package com.xiaomi.gamecenter.sdk.utils;

/**
 * SHA-256 of a text, as hex (the device-id hash of the report header).
 */
public class EncodeUtils {
    public static String encode(String input) {
        return MD5.digest("SHA-256", input);
    }
}
