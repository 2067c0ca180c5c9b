/*
 * A plain TextView subclass for the interstitial's skip countdown; both constructors only pass
 * through to TextView.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

public class InterstitialSkipCountDownView extends android.widget.TextView {
    public InterstitialSkipCountDownView(android.content.Context context) {
        super(context);
    }

    public InterstitialSkipCountDownView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
