package app.sdk.ads.core.common.banner;

import app.internal.launch.AppContextHolder;

/**
 * Finds a banner layout of the app by its name; 0 when there is none.
 */
public final class ResourceIdLookup {
    private ResourceIdLookup() {
    }

    public static int lookupId(String name) {
        android.content.Context context = AppContextHolder.getAppContext();
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
