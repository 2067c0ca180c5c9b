package app.ads.util.core.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, as the placement views lay themselves out on it.
 */
public class AdSdkInitializer {
    private final DisplayMetrics metrics;

    public AdSdkInitializer(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
