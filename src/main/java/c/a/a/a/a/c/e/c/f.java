/*
 * Adds nothing to the base video view a_2: both constructors pass straight to it, so playback,
 * mute and events all come from there.
 */
package c.a.a.a.a.c.e.c;

import android.content.Context;
import android.util.AttributeSet;

import c.a.a.a.a.n.a_2;

/** The reward video template's video view. */
public class f extends a_2 {
    public f(Context context) {
        super(context);
    }

    public f(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
