package app.util;

import app.sdk.core.common.util.MainHandler;

/**
 * Hands work back to the main thread.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void runOnMain(Runnable runnable) {
        MainHandler.post(runnable);
    }
}
