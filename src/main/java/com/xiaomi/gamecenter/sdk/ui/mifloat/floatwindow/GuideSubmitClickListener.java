package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

/**
 * Confirms the guide; the ball shows, and the guide stays away if the player ticked "don't show again".
 */
public class GuideSubmitClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable runnable;
    public final View cover;
    public final CheckBox checkBox;

    public GuideSubmitClickListener(InitFloatViewRunnable runnable, View cover, CheckBox checkBox) {
        this.runnable = runnable;
        this.cover = cover;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        runnable.manager.onGuideDone(cover, checkBox.isChecked());
    }
}
