package AdLoadCallback2.core.ads.ui.view.util.display;

import android.content.Context;

/**
 * Converts dp to pixels on the device's screen.
 */
public final class DisplayUtils {
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
