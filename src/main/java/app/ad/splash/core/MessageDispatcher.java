package app.ad.splash.core;

import app.internal.launch.AppContextHolder;

/**
 * Runs work on the main thread, now or after a delay.
 */
public final class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        AppContextHolder.mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        AppContextHolder.mainHandler.postDelayed(runnable, delayMillis);
    }
}
