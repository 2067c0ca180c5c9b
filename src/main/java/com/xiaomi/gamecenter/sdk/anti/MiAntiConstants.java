package com.xiaomi.gamecenter.sdk.anti;

/**
 * Anti-addiction switches of this game, as the SDK start sets them.
 */
public class MiAntiConstants {
    public static boolean antiEnabled = true;
}
