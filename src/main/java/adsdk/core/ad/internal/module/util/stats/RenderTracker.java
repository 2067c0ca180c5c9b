/*
 * Passes a banner render stat unchanged to PlaceholderStub.trackAd: upId, ad info, action, label,
 * start time in milliseconds and position.
 */
package adsdk.core.ad.internal.module.util.stats;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.client.base.core.internal.common.analytics.PlaceholderStub;

/** The banner's render stats: handed to the SDK's analytics uploader. */
public final class RenderTracker {
    private RenderTracker() {
    }

    public static void trackRender(String upId, BaseAdInfo adInfo, String action, String label, long startMs,
                                   String position) {
        PlaceholderStub.trackAd(upId, adInfo, action, label, startMs, position);
    }
}
