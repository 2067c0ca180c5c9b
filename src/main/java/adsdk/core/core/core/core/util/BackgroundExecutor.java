/*
 * Exposes the utils package's ExecutorService under this package, so both names submit to the same
 * pool.
 */
package adsdk.core.core.core.core.util;

import java.util.concurrent.ExecutorService;

/** The SDK's background pool. */
public final class BackgroundExecutor {
    public static final ExecutorService executor = adsdk.core.core.core.core.utils.BackgroundExecutor.executor;

    private BackgroundExecutor() {
    }
}
