/*
 * Runs posted tasks one at a time on a single background thread that all callers share and that is
 * started lazily. post logs the calling thread's id, makes sure the handler exists, and queues the
 * task on that thread's looper.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundHandler {
    private static Handler handler;
    private static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 23);
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 49);

    /**
     * Creation is double-checked under the class lock, so concurrent first posts start only one
     * HandlerThread. The thread is started before getLooper because the looper exists only once
     * the thread runs.
     */
    public static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                if (handler == null) {
                    String tag = HexDecryptUtils.decrypt(new byte[]{}, 216);
                    String s = HexDecryptUtils.decrypt(new byte[]{}, 181) + Thread.currentThread().getId();
                    Log.d(tag, s);
                    HandlerThread ht = new HandlerThread(threadName);
                    ht.start();
                    handler = new Handler(ht.getLooper());
                }
            }
        }
    }

    /**
     * Tasks run on the background thread in the order they were posted, and post returns without
     * waiting for them.
     */
    public static void post(Runnable runnable) {
        String s = HexDecryptUtils.decrypt(new byte[]{}, 119) + Thread.currentThread().getId();
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 125), s);
        ensureHandler();
        handler.post(runnable);
    }
}
