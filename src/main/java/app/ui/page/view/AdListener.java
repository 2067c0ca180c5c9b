/*
 * Abstract listener for an AdHolder's load success or failure, plus a general event carrying an
 * ActivityBridge.
 */
package app.ui.page.view;

import ad.sdk.mediation.base.ActivityBridge;
import ad.sdk.mediation.base.AdHolder;

public abstract class AdListener extends AdBaseView {

    public abstract void onLoaded(AdHolder adHolder);

    public abstract void onFailed(AdHolder adHolder);

    public abstract void onEvent(AdHolder adHolder, ActivityBridge activityBridge);
}
