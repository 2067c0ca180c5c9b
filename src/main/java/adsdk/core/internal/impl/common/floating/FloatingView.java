/*
 * Overlays a view across the bottom of the foreground Activity's decor view and removes it after a
 * set time or on dismiss. show attaches the view and posts autoDismiss on the view's queue.
 * dismiss cancels that pending call and then detaches the view.
 */
package adsdk.core.internal.impl.common.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adsdk.core.internal.impl.common.lifecycle.ActivityTracker;

/** A view floated at the bottom of the current Activity's window, removed after a time or when dismissed. */
public class FloatingView {
    private final View view;
    private final long durationMs;
    /**
     * Kept in one field so that removeCallbacks in dismiss matches the exact Runnable that show
     * posted.
     */
    private final Runnable autoDismiss = this::dismiss;

    private FloatingView(View view, long durationMs) {
        this.view = view;
        this.durationMs = durationMs;
    }

    public static FloatingView create(View view, long durationMs) {
        return new FloatingView(view, durationMs);
    }

    public void show() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // With no tracked Activity, nothing is added and no timer is set.
        if (activity == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(autoDismiss, durationMs);
    }

    public void dismiss() {
        view.removeCallbacks(autoDismiss);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
