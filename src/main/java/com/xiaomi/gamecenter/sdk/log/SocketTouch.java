package com.xiaomi.gamecenter.sdk.log;

import com.xiaomi.gamecenter.sdk.utils.MD5;

/**
 * SHA-1 of a text, as hex (the device-id hash of the report header).
 */
public class SocketTouch {
    public static String encode(String input) {
        return MD5.digest("SHA-1", input);
    }
}
