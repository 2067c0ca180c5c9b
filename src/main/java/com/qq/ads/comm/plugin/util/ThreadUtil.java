/*
 * Queues runnables on one Handler bound to the main looper, so they run on the main thread in the
 * order posted; delayed ones first wait out their delay.
 */
package com.qq.ads.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work in order on the main thread. */
public class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
