package misadex.sdk.core.impl.ads.util;

import android.content.Context;

import app.internal.launch.AppContextHolder;

/**
 * Where the click engine starts other apps from: the Application context.
 */
public final class LaunchEnvironment {
    public static final LaunchEnvironment INSTANCE = new LaunchEnvironment();

    public static LaunchEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getAppContext();
    }
}
