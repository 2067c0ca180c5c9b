package ads.sdk.core.render;

public final class AdCallbacks {
    private AdCallbacks() {
    }

    /** What the interstitial template hands its material once its views listen. */
    public interface ActivityBridge {
    }
}
