package adsdk.lib.core.internal.impl.utils;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Runs the task now on the main thread, or posts it there from another thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppContextHolder.getMainHandler().post(runnable);
        }
    }
}
