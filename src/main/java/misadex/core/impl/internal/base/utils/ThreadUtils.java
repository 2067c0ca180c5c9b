/*
 * True only when called on the thread that owns the main Looper.
 */
package misadex.core.impl.internal.base.utils;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
