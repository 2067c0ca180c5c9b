/*
 * One shared single-thread executor, so tasks handed to it run one at a time in submission order.
 */
package ads.banner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The banner views' worker thread. */
public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorHolder() {
    }
}
