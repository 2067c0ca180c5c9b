package AdLoadCallback2.ads.sdk.internal.core.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import sdk.core.platform.service.common.analytics.AdEvent2;

/** The template ad's event tracker; a click goes with the touch the template view recorded. */
public class AdEventTracker<T extends BaseAdInfo> extends misadex.sdk.core.impl.ads.tracker.AdEventTracker<T> {
    public AdEventTracker(Context context, String tag) {
        super(context, tag);
    }

    public void load(AdEvent event, T adInfo, AdEvent2 touch) {
        trackTouch(event, adInfo, touch);
    }
}
