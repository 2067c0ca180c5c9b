package com.xiaomi.gamecenter.sdk.anti;

/**
 * Where the anti-addiction check asks the SDK whether the player's identity is verified.
 */
public class AppAntiStateChangeListener {
    private static volatile AntiStateCallback callback;

    public static void setCallback(AntiStateCallback antiStateCallback) {
        callback = antiStateCallback;
    }

    public static AntiStateCallback getCallback() {
        return callback;
    }

    public interface AntiStateCallback {
        /** Blocks until the verification answers. */
        boolean checkIdVerified();
    }
}
