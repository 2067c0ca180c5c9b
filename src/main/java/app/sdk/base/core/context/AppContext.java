package app.sdk.base.core.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.internal.launch.AppContextHolder;

/**
 * The game's context as the add-on layer sees it: the Application, the Activity the user is on, and the
 * game's own signal that it has started.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private GameCallback gameCallback;

    public interface GameCallback {
        void onGameResult(int code);
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getAppContext();
    }

    public Application getApplication() {
        return (Application) AppContextHolder.getAppContext();
    }

    public Activity getActivity() {
        return sdk.core.platform.service.common.lifecycle.AdItem.getInstance().getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        return getActivity();
    }

    public void setGameCallback(GameCallback callback) {
        gameCallback = callback;
    }

    /** The game reports its state (0: started); the registered channel acts on it. */
    public void notifyGameResult(int code) {
        if (gameCallback != null) {
            gameCallback.onGameResult(code);
        }
    }
}
