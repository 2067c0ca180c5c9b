/*
 * Posts the runnable to AppContextHolder's main handler, so it is queued and never run inline.
 */
package adsdk.app.core.engine.impl.util;

import adsdk.core.core.core.core.utils.AppContextHolder;

public final class UiThreadRunner {
    private UiThreadRunner() {
    }

    public static void post(Runnable runnable) {
        AppContextHolder.getMainHandler().post(runnable);
    }
}
