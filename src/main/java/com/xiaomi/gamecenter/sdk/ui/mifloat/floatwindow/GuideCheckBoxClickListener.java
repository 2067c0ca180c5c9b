/*
 * Sends a click event for the "float_guide" page each time the box is clicked. The event is named
 * by the box's new state: "dont_show" when it is ticked and "show" when it is cleared.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;

/**
 * Reports the guide's "don't show again" box being ticked or cleared.
 */
public class GuideCheckBoxClickListener implements View.OnClickListener {
    public final InitFloatViewRunnable runnable;

    public GuideCheckBoxClickListener(InitFloatViewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is cast to CheckBox, so this listener only works on a CheckBox.
        DataCollectFactory.getInstance().trackClick(new OneTrackEventBean.Builder().curpageName("float_guide")
                .curpageEventName(((CheckBox) view).isChecked() ? "dont_show" : "show").build());
    }
}
