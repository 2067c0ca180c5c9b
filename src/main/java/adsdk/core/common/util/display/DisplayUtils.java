/*
 * Converts dp to pixels by delegating to ad.sdk.util.ui.DisplayUtils.dpToPx.
 */
package adsdk.core.common.util.display;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return ad.sdk.util.ui.DisplayUtils.dpToPx(context, dp);
    }
}
