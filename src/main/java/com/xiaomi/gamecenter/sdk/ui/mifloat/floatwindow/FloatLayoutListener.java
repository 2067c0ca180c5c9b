package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/**
 * Changes of the page the floating ball lives in.
 */
public interface FloatLayoutListener {
    void onHeightChanged(int height);

    void onWidthChanged(int width);

    void onConfigurationChanged(Configuration configuration);
}
