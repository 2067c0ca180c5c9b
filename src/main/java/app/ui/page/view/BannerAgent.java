/*
 * Abstract ad agent whose subclasses load an item together with its host bridge, then open and
 * close it.
 */
package app.ui.page.view;

import ad.sdk.mediation.agent.BaseAgent;
import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdItem;

public abstract class BannerAgent extends BaseAgent {
    public abstract void load(AdItem item, ActivityBridge host);

    public abstract void open(AdItem item);

    public abstract void close(AdItem item);
}
