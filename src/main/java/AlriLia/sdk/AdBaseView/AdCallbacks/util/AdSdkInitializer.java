package AlriLia.sdk.AdBaseView.AdCallbacks.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * The banner's width bounds in dp (resources ad_banner_min_width and ad_banner_max_width), and a banner width
 * in pixels for a page.
 */
public final class AdSdkInitializer {
    private final int minSize;
    private final int maxSize;

    private AdSdkInitializer(int minSize, int maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public static AdSdkInitializer getInstance(Context context) {
        return new AdSdkInitializer(context.getResources().getInteger(R.integer.ad_banner_min_width),
                context.getResources().getInteger(R.integer.ad_banner_max_width));
    }

    public int getMinSize() {
        return minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /** The width of a banner of {@code size} dp on the page, no wider than the page. */
    public static int getAdWidth(Activity activity, int size) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(Math.round(size * metrics.density), metrics.widthPixels);
    }
}
