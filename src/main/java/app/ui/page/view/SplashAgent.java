package app.ui.page.view;

import ad.sdk.mediation.agent.BaseAgent;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;

public abstract class SplashAgent extends BaseAgent {
    /** The init agent whose ad sources the splash waits for. */
    public InitAgent initAgent;

    public abstract void load(AdItem item);

    public abstract void show(AdItem item, ActivityBridge host);

    public abstract void open(String appPackageName, String posId, String appName, String iconUrl);

    public abstract void close();
}
