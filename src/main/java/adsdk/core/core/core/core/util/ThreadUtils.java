/*
 * Posts a runnable to the handler from AppContextHolder.getMainHandler, so it runs later on that
 * handler's thread.
 */
package adsdk.core.core.core.core.util;

import adsdk.core.core.core.core.utils.AppContextHolder;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        AppContextHolder.getMainHandler().post(runnable);
    }
}
