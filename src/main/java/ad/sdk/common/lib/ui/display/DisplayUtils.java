/*
 * Converts dp to whole pixels by delegating to ad.sdk.util.ui.DisplayUtils.dpToPx.
 */
package ad.sdk.common.lib.ui.display;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp(Context context, float dp) {
        return ad.sdk.util.ui.DisplayUtils.dpToPx(context, dp);
    }
}
