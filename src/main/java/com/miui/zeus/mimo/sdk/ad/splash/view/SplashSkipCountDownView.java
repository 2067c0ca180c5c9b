/*
 * A TextView that shows the skip label with the seconds left; callers pass the seconds already as
 * text.
 */
package com.miui.zeus.mimo.sdk.ad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The splash ad's skip button, with the seconds left. */
public class SplashSkipCountDownView extends TextView {
    public SplashSkipCountDownView(Context context) {
        super(context);
    }

    public SplashSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Given "3", the view reads "Skip 3".
     */
    public void setCountDown(String seconds) {
        setText("Skip " + seconds);
    }
}
