package renbezo.lib.core.ui.common.util;

/** Looks up the app's layouts and view ids by name (0 when there is none), through the SDK's resource lookup. */
public final class ResourceIds {
    public static int getLayoutId(String name) {
        return misadex.core.impl.internal.base.utils.ResourceIds.getIdentifier("layout", name);
    }

    public static int getId(String name) {
        return misadex.core.impl.internal.base.utils.ResourceIds.getIdentifier("id", name);
    }
}
