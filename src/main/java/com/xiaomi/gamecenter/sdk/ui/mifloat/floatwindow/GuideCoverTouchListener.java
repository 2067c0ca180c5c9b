package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the guide's cover from reaching the game.
 */
public class GuideCoverTouchListener implements View.OnTouchListener {
    public final InitFloatViewRunnable runnable;

    public GuideCoverTouchListener(InitFloatViewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
