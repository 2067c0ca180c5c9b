package app.sdk.base.core.config;

import android.content.Context;
import android.content.Intent;

import app.internal.launch.AppContextHolder;

/**
 * The game's own settings as the channel needs them.
 */
public final class GameConfig {
    private static final GameConfig INSTANCE = new GameConfig();

    public static GameConfig getInstance() {
        return INSTANCE;
    }

    /** The class of the game's entry Activity (its launcher), "" when it has none. */
    public String getEntryActivityName() {
        Context context = AppContextHolder.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
