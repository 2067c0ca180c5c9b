/*
 * Abstract ad unit that binds an AdHolder to an ActivityBridge, shows and clears it, and records
 * actions through track.
 */
package app.ui.page.view;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;

public abstract class AdItem extends AdBaseView {

    /**
     * Public and not set here, so it stays null until a caller assigns it.
     */
    public AppContext container;

    public abstract void bind(AdHolder adHolder, ActivityBridge activityBridge);

    public abstract void show(AdHolder adHolder);

    public abstract void clear();

    public abstract void track(String action, String adType, String adSource, String adId);

}
