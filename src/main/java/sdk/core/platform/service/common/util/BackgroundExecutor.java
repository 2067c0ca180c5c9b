package sdk.core.platform.service.common.util;

import java.util.concurrent.Executor;

/**
 * The background threads for work that must not run on the main thread (analytics sends): the ad layer's pool.
 */
public final class BackgroundExecutor {
    public static final Executor container = adsdk.core.core.core.core.utils.BackgroundExecutor.executor;

    private BackgroundExecutor() {
    }
}
