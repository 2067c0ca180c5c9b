/*
 * Shakes one float property of a view through 10, -10, 6, -6, 3, -3 and back to 0, with the
 * default timing.
 */
package renbezo.lib.core.ui.common.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class AppContext extends AnimationEffect {

    @Override
    public void animate(View view) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 200), 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f));
    }

}
