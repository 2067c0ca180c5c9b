package misadex.sdk.core.impl.ads.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import sdk.core.platform.service.common.analytics.AdEvent2;
import sdk.core.platform.service.common.analytics.AdListener;

/**
 * Sends an ad's events (with the touch of a click, where there is one) to the ad analytics SDK under the
 * tracker's tag.
 */
public class AdEventTracker<T extends BaseAdInfo> extends AdListener {
    public AdEventTracker(Context context, String tag) {
        super(context, tag);
    }

    public void track(AdEvent event, T adInfo) {
        trackTouch(event, adInfo, null);
    }

    public void trackTouch(AdEvent event, T adInfo, AdEvent2 touch) {
        if (event == null || adInfo == null) {
            return;
        }
        misadex.sdk.core.impl.ads.util.SdkLog.info(adLoader, "ad event " + event.name() + " of ad " + adInfo.getId());
        track(buildAction(null, event, touch, String.valueOf(adInfo.getId())));
    }
}
