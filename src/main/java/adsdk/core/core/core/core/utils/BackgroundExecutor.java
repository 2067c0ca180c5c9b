/*
 * Builds two shared executors when the class loads: a bounded thread pool for general background
 * work and a single-thread scheduler for delayed or repeating tasks. container refers to the same
 * pool as executor.
 */
package adsdk.core.core.core.core.utils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {
    public static final ExecutorService executor;
    public static final ScheduledExecutorService scheduledExecutor;
    /** The pool, as the trackers name it. */
    public static final Executor container;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // The processor count is raised to at least 4. With 2 cores the pool gets core size 5 and
        // max 9; with 8 cores, core 9 and max 17.
        if (availableProcessors < 4) {
            availableProcessors = 4;
        }
        int i = availableProcessors + 1;
        int i2 = (availableProcessors * 2) + 1;
        // Threads above the core size exit after 1 second idle. ThreadPoolExecutor only adds
        // threads past the core size once the 256-slot queue is full. When the queue is full and
        // max threads are busy, DiscardPolicy drops new tasks without any error.
        executor = new ThreadPoolExecutor(i, i2, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(256), new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, HexDecryptUtils.decrypt(new byte[0], 132) + this.threadNumber.getAndIncrement());
                // 7 is above the normal priority of 5; the scheduler thread below uses 1, the
                // minimum.
                thread.setPriority(7);
                return thread;
            }
        }, new ThreadPoolExecutor.DiscardPolicy());
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, HexDecryptUtils.decrypt(new byte[0], 124));
                thread.setPriority(1);
                return thread;
            }
        });
        container = executor;
    }
}
