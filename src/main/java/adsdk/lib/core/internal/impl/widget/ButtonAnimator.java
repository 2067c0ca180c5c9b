/*
 * Scales a target view between 100% and 110% on both axes with one ObjectAnimator; setTarget must
 * come before start, since start builds the animator from the current target.
 */
package adsdk.lib.core.internal.impl.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/** Makes the ad's button pulse (grow and shrink), once or on and on. */
public class ButtonAnimator {
    private final boolean once;
    private View target;
    private ObjectAnimator animator;

    public ButtonAnimator(boolean once) {
        this.once = once;
    }

    public void setTarget(View view) {
        target = view;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Each call builds a new animator and drops the reference to the previous one, so stop and
     * isRunning only see the newest.
     */
    public void start() {
        animator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f));
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // REVERSE with one repeat gives a single grow and shrink, 500 ms each way, about one
        // second in all; INFINITE keeps pulsing until stop.
        animator.setRepeatCount(once ? 1 : ValueAnimator.INFINITE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
