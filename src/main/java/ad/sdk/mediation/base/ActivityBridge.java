package ad.sdk.mediation.base;

import android.app.Activity;

/**
 * The game's handle on the Activity over which an ad shows; the game hands it in with each show request.
 */
public interface ActivityBridge {
    Activity getActivity();
}
