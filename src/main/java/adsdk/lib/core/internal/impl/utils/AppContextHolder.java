package adsdk.lib.core.internal.impl.utils;

import android.os.Handler;

/** The splash's view of the SDK's context holder. */
public final class AppContextHolder extends adsdk.client.base.core.internal.common.AppContextHolder {
    private AppContextHolder() {
    }

    public static Handler getMainHandler() {
        return adsdk.core.core.core.core.utils.AppContextHolder.getMainHandler();
    }
}
