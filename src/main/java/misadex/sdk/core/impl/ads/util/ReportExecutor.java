package misadex.sdk.core.impl.ads.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Writes click reports off the caller's thread. */
public final class ReportExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
