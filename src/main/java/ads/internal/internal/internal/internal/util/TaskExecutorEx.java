/*
 * Holds one pool of two fixed threads. At most two tasks run at once, and any others wait in its
 * queue.
 */
package ads.internal.internal.internal.internal.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The asset downloads' worker threads. */
public final class TaskExecutorEx {
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    private TaskExecutorEx() {
    }
}
