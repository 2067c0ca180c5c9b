package app.ads.core.widget;

import android.view.View;

public final class MediaViewHelper {
    private MediaViewHelper() {
    }

    /** Puts an ad's media view in front of the other views of its host. */
    public static void primaryHost(View view) {
        view.bringToFront();
    }
}
