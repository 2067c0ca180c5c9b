package misadex.core.impl.internal.base.utils;

import android.content.Context;
import android.os.Handler;

/**
 * The Application context and the main-thread handler, as the start set them.
 */
public final class AppContextHolder {
    public static Context getContext() {
        return app.internal.launch.AppContextHolder.getAppContext();
    }

    public static Handler getHandler() {
        return app.internal.launch.AppContextHolder.mainHandler;
    }
}
