package ad.sdk.mediation.core.screen;

import android.app.Activity;
import android.content.res.Configuration;

import app.sdk.base.core.context.AppContext;

/**
 * The game's screen orientation, as the ad formats choose their creatives by it: 0 is landscape, 1 portrait.
 */
public final class OrientationConfig {
    private static final OrientationConfig INSTANCE = new OrientationConfig();

    public static OrientationConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        Activity activity = AppContext.getInstance().getActivity();
        int orientation = activity != null ? activity.getResources().getConfiguration().orientation
                : Configuration.ORIENTATION_PORTRAIT;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
