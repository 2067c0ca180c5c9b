package com.xiaomi.gamecenter.sdk.utils;

import java.util.UUID;

/**
 * Makes the id of one SDK session (one start of the game).
 */
public class SessionUtils {
    public static String createSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
