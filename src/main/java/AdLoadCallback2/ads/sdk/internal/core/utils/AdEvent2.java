package AdLoadCallback2.ads.sdk.internal.core.utils;

import android.app.Activity;
import android.view.View;

import AdLoadCallback2.core.ads.ui.view.util.ActivityUtils;

/** The Activity that shows a view, and whether it is going away. */
public final class AdEvent2 {
    public static Activity getActivity(View view) {
        return ActivityUtils.getActivity(view);
    }

    public static boolean isFinishing(Activity activity) {
        return ActivityUtils.isActivityFinishing(activity);
    }
}
