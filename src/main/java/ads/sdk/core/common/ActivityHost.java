package ads.sdk.core.common;

import android.app.Activity;
import android.view.View;

/**
 * The page a template view shows on, as the interstitial template knows it (the game's
 * ad.sdk.mediation.base.ActivityBridge is one).
 */
public interface ActivityHost {
    Activity getActivity();

    void addContainer(View view, String tag);
}
