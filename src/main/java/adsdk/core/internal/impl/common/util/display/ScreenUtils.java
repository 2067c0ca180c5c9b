/*
 * Reads the screen width in pixels from the context's display metrics, and converts dp to pixels
 * through the shared density helper.
 */
package adsdk.core.internal.impl.common.util.display;

import android.content.Context;

import adsdk.core.core.core.core.utils.core.PlaceholderStub;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return PlaceholderStub.dp2px(context, dp);
    }
}
