package com.xiaomi.gamecenter.sdk.anti.core.reporter;

/**
 * Whether the play-time heartbeat goes to the anti-addiction service.
 */
public class HeartBeatTimeReporter {
    public static boolean reportEnabled = true;
}
