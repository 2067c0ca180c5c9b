/*
 * Abstract agent whose subclasses load, open, show, hide and close an ad item; each step takes the
 * item it acts on.
 */
package app.ui.page.view;

import ad.sdk.mediation.agent.BaseAgent;
import ad.sdk.mediation.base.AdItem;

/** The agent of native ("message") ads. */
public abstract class MsgAgent extends BaseAgent {
    public abstract void load(AdItem item);

    public abstract void open(AdItem item);

    public abstract void show(AdItem item);

    public abstract void hide(AdItem item);

    public abstract void close(AdItem item);
}
