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

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppContextHolder.mainHandler.postDelayed(runnable, delayMillis);
    }

    /** Runs the work at once when on the main thread, else posts it there. */
    public static void application(Runnable runnable) {
        if (AppContextHolder.mainHandler.getLooper().isCurrentThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
