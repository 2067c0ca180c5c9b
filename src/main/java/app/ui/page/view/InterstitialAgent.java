/*
 * Abstract ad agent whose subclasses load, preload, open, show, hide and close an ad item; each
 * step takes the item it acts on.
 */
package app.ui.page.view;

import ad.sdk.mediation.agent.BaseAgent;
import ad.sdk.mediation.base.AdItem;

public abstract class InterstitialAgent extends BaseAgent {
    public abstract void load(AdItem item);

    public abstract void preload(AdItem item);

    public abstract void open(AdItem item);

    public abstract void show(AdItem item);

    public abstract void hide(AdItem item);

    public abstract void close(AdItem item);
}
