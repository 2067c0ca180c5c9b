package sdk.core.platform.service.common.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when the Activity is gone: null, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
