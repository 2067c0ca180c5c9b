package misadex.sdk.core.impl.ads.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs ad clicks off the caller's thread. */
public final class ClickExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
