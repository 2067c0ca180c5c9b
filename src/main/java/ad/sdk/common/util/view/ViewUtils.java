package ad.sdk.common.util.view;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view off the page it is on, if any. */
    public static void remove(View view) {
        ad.sdk.core.util.view.ViewUtils.removeFromParent(view);
    }
}
