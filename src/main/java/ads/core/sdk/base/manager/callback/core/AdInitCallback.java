package ads.core.sdk.base.manager.callback.core;

import ads.core.plugin.host.app.AdSession;
import ads.core.plugin.host.callback.AdCoreHolder;

/**
 * Run once the ad SDK has started: by default it refreshes the ad session.
 */
public abstract class AdInitCallback implements AdCoreHolder {
    @Override
    public void onReady() {
        AdSession.getInstance().refresh();
    }
}
