package app.ui.core.common.tools;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/**
 * Runs the notice screens' work on the layer's background pool.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void execute(Runnable runnable) {
        BackgroundExecutor.executor.execute(runnable);
    }
}
