package adsdk.core.internal.impl.common.util;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The style resource with the name, or 0 (the default theme) when there is none. */
    public static int getStyleId(String name) {
        return adsdk.core.core.core.core.utils.ResourceIds.get(name, "style");
    }
}
