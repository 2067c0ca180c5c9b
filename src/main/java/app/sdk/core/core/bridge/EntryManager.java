package app.sdk.core.core.bridge;

import android.app.Activity;

/**
 * Knows the game's entry Activity: the first one the host bridge saw created.
 */
public final class EntryManager {
    private static final EntryManager INSTANCE = new EntryManager();
    private volatile String mainClass;

    public static EntryManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        if (mainClass == null) {
            mainClass = activity.getClass().getName();
        }
    }

    /** The entry Activity's class name; before one is created, a name no component has. */
    public String mainClass() {
        return mainClass == null ? "\0" : mainClass;
    }
}
