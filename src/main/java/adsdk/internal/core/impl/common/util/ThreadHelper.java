/*
 * Runs a task later on the main thread by posting it to the shared main Handler from
 * AppContextHolder.
 */
package adsdk.internal.core.impl.common.util;

import adsdk.core.core.core.core.utils.AppContextHolder;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static void post(Runnable runnable) {
        AppContextHolder.getMainHandler().post(runnable);
    }
}
