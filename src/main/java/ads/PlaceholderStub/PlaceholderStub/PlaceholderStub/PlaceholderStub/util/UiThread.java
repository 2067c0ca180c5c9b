/*
 * Queues runnables on the main looper; they run on the main thread in posting order, never inline.
 */
package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThread() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
