/*
 * Base for reusable view animations: a subclass fills the shared AnimatorSet in animate(), play()
 * clears the view's transforms and then calls it, and start() pushes the stored duration and
 * repeat settings onto the set before running it. The defaults are one second, no repeat and
 * restart mode.
 */
package renbezo.lib.core.ui.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class AnimationEffect {
    public AnimatorSet animatorSet;
    public long duration;
    public int repeatCount;
    public int repeatMode;

    public AnimationEffect() {
        this.duration = 1000L;
        this.repeatCount = 0;
        this.repeatMode = ValueAnimator.RESTART;
        this.animatorSet = new AnimatorSet();
    }
    
    public AnimationEffect setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /**
     * Repeat count and mode belong to each ValueAnimator, not to the set, so they are copied onto
     * the children here; animators added after this call miss them, so play() must come first.
     */
    public void start() {
        for (Animator animator : this.animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator animator2 = (ValueAnimator) animator;
                animator2.setRepeatCount(this.repeatCount);
                animator2.setRepeatMode(this.repeatMode);
            }
        }
        this.animatorSet.setDuration(this.duration);
        this.animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    public AnimationEffect setRepeatCount(int i) {
        this.repeatCount = i;
        return this;
    }

    public boolean isRunning() {
        return this.animatorSet.isRunning();
    }

    
    public abstract void animate(View view);

    
    public AnimationEffect play(View view) {
        resetView(view);
        animate(view);
        return this;
    }

    
    public AnimationEffect setDuration(long j) {
        this.duration = j;
        return this;
    }

    
    public AnimationEffect setInterpolator(Interpolator interpolator) {
        this.animatorSet.setInterpolator(interpolator);
        return this;
    }

    
    /**
     * Restores full opacity, unit scale and zero translation and rotation so each run begins from
     * a neutral pose; a null view is ignored.
     */
    public void resetView(View view) {
        if (view != null) {
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            view.setRotation(0.0f);
            view.setRotationY(0.0f);
            view.setRotationX(0.0f);
        }
    }

    
    public void cancel() {
        this.animatorSet.cancel();
    }
}
