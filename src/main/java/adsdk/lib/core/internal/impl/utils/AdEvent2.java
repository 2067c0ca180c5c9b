/*
 * Helpers for a view's host Activity: find it by unwrapping the view's context, and tell whether
 * it is ending.
 */
package adsdk.lib.core.internal.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class AdEvent2 {
    private AdEvent2() {
    }

    /** The Activity the view is shown in, or null. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity turns up; a context that is neither ends
        // the loop, and then null comes back.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static boolean isFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
