package app.internal.launch;

import java.util.concurrent.Executor;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/**
 * The download layer's background pool: the ad layer's shared one.
 */
public final class TaskExecutor {
    public static final Executor executor = BackgroundExecutor.executor;

    private TaskExecutor() {
    }
}
