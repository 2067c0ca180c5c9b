package ad.sdk.mediation.base;

import android.app.Activity;
import android.view.View;

/**
 * The game's handle on the Activity over which an ad shows; the game hands it in with each show request.
 */
public interface ActivityBridge extends ads.sdk.core.common.ActivityHost {
    @Override
    Activity getActivity();

    /** Puts an ad's container over the game's page, tagged so that it can be found again. */
    @Override
    void addContainer(View view, String tag);
}
