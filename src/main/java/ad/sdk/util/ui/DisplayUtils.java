/*
 * Rounds dp times density to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28
 * px.
 */
package ad.sdk.util.ui;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
