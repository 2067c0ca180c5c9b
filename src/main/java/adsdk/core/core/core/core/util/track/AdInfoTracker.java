/*
 * Hands an ad's analytics event, with its upId, action, label, start time and position, unchanged
 * to the shared uploader's trackAd; the class keeps no state and has no instances.
 */
package adsdk.core.core.core.core.util.track;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.client.base.core.internal.common.analytics.PlaceholderStub;

/** The interstitial's stats: handed to the SDK's analytics uploader. */
public final class AdInfoTracker {
    private AdInfoTracker() {
    }

    public static void trackEvent(String upId, BaseAdInfo adInfo, String action, String label, long startMs,
                                  String position) {
        PlaceholderStub.trackAd(upId, adInfo, action, label, startMs, position);
    }
}
