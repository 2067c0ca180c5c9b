package adsdk.lib.core.internal.impl.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.AdEvent2;
import adsdk.core.core.core.core.tracking.AdMonitor;

/** The splash's event tracker: the ad monitor, with a click's position from the ad's root layout. */
public class AdTracker<T extends BaseAdInfo> extends AdMonitor<T> {
    public AdTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void trackEvent(AdEvent event, T adInfo) {
        track(event, adInfo);
    }

    public void trackClick(AdEvent event, T adInfo, sdk.core.platform.service.common.analytics.AdEvent2 viewInfo) {
        trackEvent(event, adInfo, AdEvent2.of(viewInfo));
    }
}
