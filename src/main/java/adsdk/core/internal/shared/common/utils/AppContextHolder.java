package adsdk.core.internal.shared.common.utils;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return adsdk.core.core.core.core.utils.AppContextHolder.getContext();
    }

    public static Application getApplication() {
        return adsdk.core.core.core.core.utils.AppContextHolder.getApplication();
    }
}
