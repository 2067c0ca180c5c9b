package app.executor;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/**
 * Runs the network layer's work on the ad layer's background pool.
 */
public final class TaskExecutor {
    private static final TaskExecutor DEFAULT = new TaskExecutor();

    public static TaskExecutor getDefault() {
        return DEFAULT;
    }

    public void post(Runnable runnable) {
        BackgroundExecutor.executor.execute(runnable);
    }
}
