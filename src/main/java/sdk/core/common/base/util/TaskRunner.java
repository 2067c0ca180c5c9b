package sdk.core.common.base.util;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

public final class TaskRunner {
    private TaskRunner() {
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        BackgroundExecutor.executor.execute(task);
    }
}
