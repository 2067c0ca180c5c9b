/*
 * Draws a centred text button over a full-size ripple view and fades the ripple in and out while
 * the view is attached to a window. Callers reach the button through getButtonView and set both
 * colours.
 */
package com.iokife;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The project's call-to-action button: a text button over a ripple that fades out and in while it is shown.
 */
public class RippleLoadingView extends FrameLayout {
    private final View ripple;
    private final TextView button;
    private final ObjectAnimator rippling;

    public RippleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripple = new View(context);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        // The ripple is added first, so the button added after it draws on top.
        addView(ripple, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Alpha runs from 1 to 0 in 1000 ms, then back in reverse, with no end: one fade out and
        // in takes 2000 ms.
        rippling = ObjectAnimator.ofFloat(ripple, View.ALPHA, 1f, 0f);
        rippling.setDuration(1000);
        rippling.setRepeatCount(ObjectAnimator.INFINITE);
        rippling.setRepeatMode(ObjectAnimator.REVERSE);
    }

    public TextView getButtonView() {
        return button;
    }

    public void setButtonColor(int color) {
        button.setBackgroundColor(color);
    }

    public void setRipplesColor(int color) {
        ripple.setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rippling.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super, so the endless animation stops once the view leaves the window;
        // the next attach starts it again.
        rippling.cancel();
        super.onDetachedFromWindow();
    }
}
