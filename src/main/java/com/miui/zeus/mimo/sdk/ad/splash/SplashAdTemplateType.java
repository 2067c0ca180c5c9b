/*
 * Holds the splash layout resource; typeOf ignores its Activity and returns DEFAULT, whose layout
 * is R.layout.mimo_splash, so every splash uses that one layout.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;

import com.fcxx.blob.hcdpp.ug.mig.R;

/** The splash ad's template; one layout serves both orientations. */
public enum SplashAdTemplateType {
    DEFAULT(R.layout.mimo_splash);

    private final int layoutId;

    SplashAdTemplateType(int layoutId) {
        this.layoutId = layoutId;
    }

    public static SplashAdTemplateType typeOf(Activity activity) {
        return DEFAULT;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
