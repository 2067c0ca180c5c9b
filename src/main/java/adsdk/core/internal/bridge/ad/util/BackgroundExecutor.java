/*
 * Re-exports the core background executor, so tasks given here run on that same shared pool.
 */
package adsdk.core.internal.bridge.ad.util;

import java.util.concurrent.Executor;

/** The SDK's background pool. */
public final class BackgroundExecutor {
    public static final Executor executor = adsdk.core.core.core.core.utils.BackgroundExecutor.executor;

    private BackgroundExecutor() {
    }
}
