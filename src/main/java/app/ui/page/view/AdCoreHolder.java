/*
 * Abstract callbacks for the stages of one ad, from create to close, each given the AdHolder it
 * concerns.
 */
package app.ui.page.view;

import ad.sdk.mediation.base.AdHolder;

public abstract class AdCoreHolder extends AdBaseView {

    public abstract void onCreate(AdHolder adHolder);

    public abstract void onLoad(AdHolder adHolder);

    public abstract void onShow(AdHolder adHolder);

    public abstract void onClick(AdHolder adHolder);

    public abstract void onClose(AdHolder adHolder);
}
