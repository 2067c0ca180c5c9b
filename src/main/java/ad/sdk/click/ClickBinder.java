package ad.sdk.click;

import android.view.View;

public final class ClickBinder {
    private ClickBinder() {
    }

    /** Makes a view, if there is one, answer taps with the listener. */
    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
