/*
 * Extends AdMonitor to track banner events. Simple events go straight to track. Tap events first
 * have their down and up points copied into the core tracking AdEvent2, then go to trackEvent.
 */
package adsdk.core.ad.internal.module.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.common.base.impl.event.AdEvent2;
import adsdk.core.core.core.core.tracking.AdMonitor;

/** The banner's event tracker: the ad monitor, with where the banner was tapped. */
public class EventReporter<T extends BaseAdInfo> extends AdMonitor<T> {
    public EventReporter(Context context, String configKey) {
        super(context, configKey);
    }

    public void reportSimpleEvent(AdEvent event, T adInfo) {
        track(event, adInfo);
    }

    public void reportEvent(AdEvent event, T adInfo, AdEvent2 tap) {
        // Stays null when no tap is given, so trackEvent gets no touch data.
        adsdk.core.core.core.core.tracking.AdEvent2 touch = null;
        if (tap != null) {
            touch = new adsdk.core.core.core.core.tracking.AdEvent2();
            // Only the four coordinates are copied; the tap's view size and screen position are
            // left out. For example, down (10,20) and up (12,22) become start (10,20) and end
            // (12,22).
            touch.startX = tap.downX;
            touch.startY = tap.downY;
            touch.endX = tap.upX;
            touch.endY = tap.upY;
        }
        trackEvent(event, adInfo, touch);
    }
}
