package app.ui.page.view;

import ad.sdk.mediation.base.AdCardView;

/**
 * The agent that sets an ad network up: ready once its ad sources are loaded.
 */
public abstract class InitAgent {
    public boolean ready;

    /** Told when the ad sources are in. */
    public interface InitCallback {
    }

    public abstract void loadSource(AdCardView card, InitCallback callback);
}
