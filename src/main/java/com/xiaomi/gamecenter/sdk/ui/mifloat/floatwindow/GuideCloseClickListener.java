package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

/**
 * Closes the guide; the ball shows, and the guide comes again next time.
 */
public class GuideCloseClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable runnable;
    public final View cover;

    public GuideCloseClickListener(InitFloatViewRunnable runnable, View cover) {
        this.runnable = runnable;
        this.cover = cover;
    }

    @Override
    public void onClick(View view) {
        runnable.manager.onGuideDone(cover, false);
    }
}
