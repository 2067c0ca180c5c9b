/*
 * Abstract pay, refund and query operations, each acting on one AdHolder passed in.
 */
package app.ui.page.view;

import ad.sdk.mediation.base.AdHolder;

public abstract class PayManager extends AdBaseView {


    public abstract void pay(AdHolder adHolder);

    public abstract void refund(AdHolder adHolder);

    public abstract void query(AdHolder adHolder);
}
