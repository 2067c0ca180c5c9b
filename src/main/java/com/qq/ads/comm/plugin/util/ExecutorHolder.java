/*
 * Holds one shared single-thread scheduler, so its tasks run one at a time in scheduled order.
 */
package com.qq.ads.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The layer's scheduled background thread. */
public class ExecutorHolder {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "gdt-scheduler");
        // A daemon thread does not keep the JVM alive once only daemon threads remain.
        thread.setDaemon(true);
        return thread;
    });
}
