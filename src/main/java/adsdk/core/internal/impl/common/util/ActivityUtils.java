/*
 * Asks a shared helper whether an Activity is finishing and returns its answer unchanged.
 */
package adsdk.core.internal.impl.common.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isFinishing(Activity activity) {
        return adsdk.lib.core.internal.impl.utils.AdEvent2.isFinishing(activity);
    }
}
