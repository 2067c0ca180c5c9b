package renbezo.lib.core.ui.common.util;

import android.content.Context;

import app.internal.launch.AppContextHolder;

/** Looks up the app's layouts and view ids by name (0 when there is none). */
public final class ResourceIds {
    public static int getIdentifier(String name, String type) {
        Context context = AppContextHolder.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }
}
