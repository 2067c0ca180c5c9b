package sdk.core.platform.service.common.util;

import android.content.Context;
import android.os.Handler;

/**
 * The Application context and the main-thread handler, as the start set them in app.internal.launch.AppContextHolder.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return app.internal.launch.AppContextHolder.getAppContext();
    }

    public static Handler mainHandler() {
        return app.internal.launch.AppContextHolder.mainHandler;
    }
}
