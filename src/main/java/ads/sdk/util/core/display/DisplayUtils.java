/*
 * Passes dp-to-pixel conversion unchanged to ad.sdk.util.ui.DisplayUtils.
 */
package ads.sdk.util.core.display;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ad.sdk.util.ui.DisplayUtils.dpToPx(context, dp);
    }
}
