package sdk.core.platform.service.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for work that must not run on the main thread (analytics sends).
 */
public final class BackgroundExecutor {
    public static final Executor container = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }
}
