/*
 * Runs an endlessly restarting 1250 ms pulse on two float properties of a view, both driven from 0
 * to 1 through a custom curve that rises, overshoots and settles at 1; startHidden picks whether
 * each cycle opens held at 0 or at 1.
 */
package renbezo.lib.core.ui.common.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AdListener extends AnimationEffect {

    public boolean startHidden;

    public AdListener(boolean startHidden) {
        this.startHidden = startHidden;
        setDuration(1250L);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 164), 0.0f, 1.0f), ObjectAnimator.ofFloat(view, Base64DecryptUtils.decrypt(new byte[]{}, 244), 0.0f, 1.0f));
        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            // Piecewise curve that overshoots past 1 and settles back towards it
            @Override
            public float getInterpolation(float input) {
                if (input < 0.24) {
                    return startHidden ? 0 : 1;
                } else if (0.24 <= input && input < 0.48) {
                    // With startHidden, the ramp reaches 0.24 * 4.583 ≈ 1.1 at input 0.48, meeting
                    // the 1.1 that the next segment starts from.
                    return startHidden ? (input - 0.24f) * 4.583f : 1 + (input - 0.24f) * 0.042f;
                } else if (0.48 <= input && input < 0.664f) {
                    return 1.1f + (0.48f - input) * 0.924f;
                } else if (0.664f <= input && input < 0.8f) {
                    return 0.93f + (input - 0.664f) * 0.81f;
                } else if (0.8f <= input && input < 0.88f) {
                    return 1.04f + (0.8f - input) * 1.06f;
                } else if (0.85f <= input && input <= 1.0f) {
                    return 0.955f + (input - 0.85f) * 0.3f;
                } else {
                    return input;
                }
            }
        });
    }
}
