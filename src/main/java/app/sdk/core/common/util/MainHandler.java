package app.sdk.core.common.util;

import app.internal.launch.AppContextHolder;

/**
 * Runs work on the main thread.
 */
public final class MainHandler {
    private MainHandler() {
    }

    public static void post(Runnable runnable) {
        AppContextHolder.mainHandler.post(runnable);
    }
}
