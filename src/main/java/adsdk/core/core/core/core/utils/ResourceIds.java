package adsdk.core.core.core.core.utils;

/** The app's resource ids by name. */
public final class ResourceIds {
    private ResourceIds() {
    }

    /** The id resource with the name, or 0 when there is none. */
    public static int getId(String name) {
        return get(name, "id");
    }

    /** The resource of the type (id, layout, style...) with the name, or 0 when there is none. */
    public static int get(String name, String type) {
        return AppContextHolder.getContext().getResources().getIdentifier(name, type,
                AppContextHolder.getContext().getPackageName());
    }
}
