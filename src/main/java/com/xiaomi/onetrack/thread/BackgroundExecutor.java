/*
 * Runs posted tasks one at a time on a single, lazily started HandlerThread. Tasks run in the
 * order they were posted, off the caller's thread.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundExecutor {
    private static Handler handler = null;
    private static final String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 101);
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 116);

    /**
     * Double-checked locking: the outer check avoids the lock once the handler exists, and the
     * inner check stops two racing first callers from each starting a thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * The first call starts the background thread. Every later call reuses the same handler.
     */
    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
