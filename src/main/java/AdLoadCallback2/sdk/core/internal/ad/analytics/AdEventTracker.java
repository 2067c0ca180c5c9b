/*
 * Event tracker for a view's ads: trackSimpleEvent sends an event with no touch data, and
 * trackEvent copies a recorded click into the touch type the base tracker takes before sending.
 */
package AdLoadCallback2.sdk.core.internal.ad.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.common.base.impl.event.AdEvent2;

/** The banner's event tracker; a click goes with the touch the banner view recorded. */
public class AdEventTracker<T extends BaseAdInfo> extends misadex.sdk.core.impl.ads.tracker.AdEventTracker<T> {
    public AdEventTracker(Context context, String tag) {
        super(context, tag);
    }

    public void trackSimpleEvent(AdEvent event, T adInfo) {
        track(event, adInfo);
    }

    public void trackEvent(AdEvent event, T adInfo, AdEvent2 click) {
        // A null click leaves touch null, so the event is sent without touch data.
        sdk.core.platform.service.common.analytics.AdEvent2 touch = null;
        if (click != null) {
            // Copies the down and up coordinates and the view size, field by field, into the base
            // type's fields.
            touch = new sdk.core.platform.service.common.analytics.AdEvent2();
            touch.container = click.downX;
            touch.adLayout = click.downY;
            touch.adLoader = click.upX;
            touch.adTracker = click.upY;
            touch.adInfo = click.viewWidth;
            touch.adListener = click.viewHeight;
        }
        trackTouch(event, adInfo, touch);
    }
}
