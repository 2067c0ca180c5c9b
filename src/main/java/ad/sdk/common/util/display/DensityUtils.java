/*
 * Converts dp to pixels through the shared dpToPx, and pixels back to dp.
 */
package ad.sdk.common.util.display;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ad.sdk.util.ui.DisplayUtils.dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Rounds to the nearest dp: 45 px at density 2.0 gives 22.5, so 23 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
