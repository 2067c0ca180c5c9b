package adsdk.client.base.core.internal.common;

import adsdk.client.base.core.internal.common.task.AdTask;
import adsdk.core.core.core.core.utils.BackgroundExecutor;

/** Runs the analytics part's tasks on the SDK's background pool. */
public final class Backend {
    public static final Backend executor = new Backend();

    private Backend() {
    }

    /** Runs the task in the background; a task that fails is logged. */
    public void execute(final AdTask task) {
        BackgroundExecutor.executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                android.util.Log.w(task.name, task.sub + " failed", e);
            }
        });
    }
}
