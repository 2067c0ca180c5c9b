package app.ad.sdk;

/**
 * Callback types of the ad views.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    /** The game's handle on the Activity an ad view shows over. */
    public interface ActivityBridge extends ad.sdk.mediation.base.ActivityBridge {
    }
}
