package ads.banner;

import android.content.Context;

import app.internal.launch.AppContextHolder;

/** The app's resources by name (0 where the app has none of that name). */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    private static int find(String name, String type) {
        Context context = AppContextHolder.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getId(String name) {
        return find(name, "id");
    }
}
