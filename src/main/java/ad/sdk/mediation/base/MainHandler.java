package ad.sdk.mediation.base;

import android.os.Handler;

import app.internal.launch.AppContextHolder;

/**
 * The main-thread handler the mediation layer posts its ad callbacks on.
 */
public final class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return AppContextHolder.mainHandler;
    }
}
