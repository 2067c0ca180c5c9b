/*
 * The contract an ad view offers callers: showing, closing, click handling and close listening.
 */
package ad.banner.view;

import ad.sdk.mediation.base.ActivityBridge;

public interface AppContext {

    void onClick();

    void setOnCloseListener(CloseListener listener);

    void closeAd();

    void show(ActivityBridge activity);

}
