package ads.core.plugin.host.app;

import sdk.core.common.base.util.Logger2;

/**
 * The ad-plugin host's ad session: (re)started when the ads start, and the mediation's ad session with it.
 */
public final class AdSession {
    private static final AdSession INSTANCE = new AdSession();

    public static AdSession getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ad.sdk.mediation.session.core.AppContext.initialize();
        Logger2.info("AdSession", "ad session refreshed");
    }
}
