/*
 * Abstract hooks for lifecycle stages (start, pause, resume, stop, destroy) plus an error case,
 * each given the AdHolder involved.
 */
package app.ui.page.view;

import ad.sdk.mediation.base.AdHolder;

public abstract class AdEvent2 extends AdBaseView {

    public abstract void onStart(AdHolder adHolder);

    public abstract void onPause(AdHolder adHolder);

    public abstract void onResume(AdHolder adHolder);

    public abstract void onStop(AdHolder adHolder);

    public abstract void onDestroy(AdHolder adHolder);

    public abstract void onError(AdHolder adHolder);
}
