/*
 * Exposes BackgroundExecutor's executor under another name. The reference is read once, when the
 * class is first initialised.
 */
package adsdk.app.core.engine.impl.util;

import java.util.concurrent.ExecutorService;

import adsdk.core.core.core.core.utils.BackgroundExecutor;

/** The SDK's background pool. */
public final class TaskExecutors {
    public static final ExecutorService executor = BackgroundExecutor.executor;

    private TaskExecutors() {
    }
}
