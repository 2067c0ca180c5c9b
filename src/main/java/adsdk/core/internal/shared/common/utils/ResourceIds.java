package adsdk.core.internal.shared.common.utils;

/** The app's resource ids by name (0 when there is none). */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static int getLayoutId(String name) {
        return adsdk.core.core.core.core.utils.ResourceIds.get(name, "layout");
    }

    public static int getId(String name) {
        return adsdk.core.core.core.core.utils.ResourceIds.getId(name);
    }
}
