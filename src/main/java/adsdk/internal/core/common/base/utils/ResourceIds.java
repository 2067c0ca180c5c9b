package adsdk.internal.core.common.base.utils;

/** The app's id resources by name (0 when there is none). */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static int getId(String name) {
        return adsdk.core.core.core.core.utils.ResourceIds.getId(name);
    }
}
