/*
 * Schedules a runnable to run after a delay in milliseconds through the MessageDispatcher
 * singleton.
 */
package app.sdk.base.util.log;

import app.ad.splash.core.MessageDispatcher;

public final class DelayedRunner {
    private DelayedRunner() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MessageDispatcher.getInstance().postDelayed(runnable, delayMillis);
    }
}
