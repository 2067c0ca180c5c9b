package app.ui.core.base.util;

import android.app.Activity;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/**
 * Knows the Activity a notice shows over and picks the notice's layout for it: 0 upright, 1 landscape.
 */
public final class AdUtils {
    private static final AdUtils INSTANCE = new AdUtils();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public int getLayoutMode() {
        Activity current = activity.get();
        return current != null && current.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
