/*
 * Converts a dp size to whole pixels for the context by handing it to DisplayUtils.dpToPx.
 */
package app.ads.util.core.display;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp(Context context, float dp) {
        return ad.sdk.util.ui.DisplayUtils.dpToPx(context, dp);
    }
}
