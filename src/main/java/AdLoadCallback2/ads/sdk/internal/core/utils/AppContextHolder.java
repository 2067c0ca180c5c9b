package AdLoadCallback2.ads.sdk.internal.core.utils;

import android.content.Context;

/** The Application context, as the start set it. */
public final class AppContextHolder {
    public static Context getContext() {
        return app.internal.launch.AppContextHolder.getAppContext();
    }
}
