/*
 * Uses the same single-thread pattern as BackgroundHandler but with its own thread and no logging.
 * Work posted here is therefore serialized separately from work posted there.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class WorkerHandler {
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 148);
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 89);
    private static Handler handler;

    /**
     * The thread is created on the first post and nothing here quits it, so later tasks queue on
     * the same looper in FIFO order.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (WorkerHandler.class) {
                if (handler == null) {
                    HandlerThread ht = new HandlerThread(threadName);
                    ht.start();
                    handler = new Handler(ht.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
