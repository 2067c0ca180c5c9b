/*
 * Adapts the shared click handler to the template ad: canHandleClick passes the ad and the clicked
 * area to the base class's check, and release undoes its registrations.
 */
package AdLoadCallback2.ads.sdk.internal.core.click;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import misadex.sdk.core.impl.ads.click.AdClickHandler;
import misadex.sdk.core.impl.ads.tracker.AdEventTracker;

/** The template ad's clicks, handled by the SDK's click engine. */
public class ClickHandler<T extends BaseAdInfo> extends AdClickHandler<T> {
    public ClickHandler(Context context, AdEventTracker<T> tracker) {
        super(context, tracker);
    }

    public boolean canHandleClick(T adInfo, ClickAreaType clickArea) {
        return shouldHandleClick(adInfo, clickArea);
    }

    /**
     * Unregisters everything the base handler holds registered, through its unregisterAll.
     */
    public void release() {
        unregisterAll();
    }
}
