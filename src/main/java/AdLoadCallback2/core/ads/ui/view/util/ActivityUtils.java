/*
 * Finds the Activity behind a view by unwrapping its context, and says whether an Activity is
 * ending.
 */
package AdLoadCallback2.core.ads.ui.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the Activity that shows a view.
 */
public final class ActivityUtils {
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Unwraps ContextWrapper base contexts until one is an Activity; a null view, or a chain
        // that ends in a plain context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
