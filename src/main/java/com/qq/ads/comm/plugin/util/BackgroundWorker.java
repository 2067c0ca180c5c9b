package com.qq.ads.comm.plugin.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Work queued for the background thread; doWork runs what is queued, in order, while marked working. */
public class BackgroundWorker {
    private static final ConcurrentLinkedQueue<Runnable> QUEUE = new ConcurrentLinkedQueue<>();
    private static volatile boolean working;

    public static void add(Runnable work) {
        QUEUE.add(work);
    }

    public static void setWorking(boolean value) {
        working = value;
    }

    public static void doWork() {
        Runnable work;
        while (working && (work = QUEUE.poll()) != null) {
            work.run();
        }
    }
}
