package adsdk.core.module.ad.runtime;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/** Runs the game module's blocking work in the background. */
public final class AdRuntime {
    private static final AdRuntime INSTANCE = new AdRuntime();

    private AdRuntime() {
    }

    public static AdRuntime container() {
        return INSTANCE;
    }

    public void adTracker(Runnable task) {
        BackgroundExecutor.executor.execute(task);
    }
}
