/*
 * Reports one splash event by passing the placement id, ad, action, label, start time in
 * milliseconds and position unchanged to PlaceholderStub.trackAd.
 */
package adsdk.lib.core.internal.impl.utils.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.client.base.core.internal.common.analytics.PlaceholderStub;

/** The splash's stats: handed to the SDK's analytics uploader. */
public final class AdReporter {
    private AdReporter() {
    }

    public static void report(String upId, BaseAdInfo adInfo, String action, String label, long startMs,
                              String position) {
        PlaceholderStub.trackAd(upId, adInfo, action, label, startMs, position);
    }
}
