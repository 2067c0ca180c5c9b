/*
 * Runs a task after a delay on the handler held in AppContextHolder.mainHandler.
 */
package ad.sdk.core.common.utils;

import app.internal.launch.AppContextHolder;

public final class Scheduler {
    private Scheduler() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        AppContextHolder.mainHandler.postDelayed(runnable, delayMillis);
    }
}
