/*
 * Runs a runnable on the main thread. If the caller is already there, it runs at once and
 * synchronously; otherwise it is posted for later through one shared main-looper Handler.
 */
package adsdk.core.common.base.impl.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
