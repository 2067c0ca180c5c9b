/*
 * The agent contract for rewarded video: load, open and close an AdItem.
 */
package ad.sdk.mediation.agent;

import ad.sdk.mediation.base.AdItem;

public abstract class RewardVideoAgent extends BaseAgent {
    public abstract void load(AdItem item);

    public abstract void open(AdItem item);

    public abstract void close(AdItem item);
}
