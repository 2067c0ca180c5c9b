/*
 * Exposes the ad monitor's track call as a two-argument trackEvent for the interstitial template;
 * the context and config key pass straight to the monitor's constructor.
 */
package adsdk.internal.core.common.base.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.AdMonitor;

/** The interstitial template's event tracker: the ad monitor. */
public class AdEventTracker<T extends BaseAdInfo> extends AdMonitor<T> {
    public AdEventTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void trackEvent(AdEvent event, T adInfo) {
        track(event, adInfo);
    }
}
