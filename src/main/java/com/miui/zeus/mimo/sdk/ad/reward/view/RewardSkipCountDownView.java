/*
 * A plain TextView subclass for the reward ad's skip countdown, adding nothing to TextView's two
 * constructors.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

public class RewardSkipCountDownView extends android.widget.TextView {
    public RewardSkipCountDownView(android.content.Context context) {
        super(context);
    }

    public RewardSkipCountDownView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
