/*
 * Gives this package the Context held by app.internal.launch.AppContextHolder, fetched anew on
 * each call.
 */
package ads.internal.internal.internal.internal.util;

import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return app.internal.launch.AppContextHolder.getAppContext();
    }
}
