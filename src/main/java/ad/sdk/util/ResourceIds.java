package ad.sdk.util;

import android.content.Context;

import app.internal.launch.AppContextHolder;

/** The app's view ids and layouts by name (0 where the app has none of that name). */
public final class ResourceIds {
    private ResourceIds() {
    }

    private static int find(String name, String type) {
        Context context = AppContextHolder.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int resourceId(String name) {
        return find(name, "id");
    }

    public static int layoutId(String name) {
        return find(name, "layout");
    }
}
