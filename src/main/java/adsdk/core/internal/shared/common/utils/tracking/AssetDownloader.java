/*
 * startDownload hands a feed ad's analytics event, with its upId, action, label, start time and
 * position, unchanged to the shared uploader's trackAd; the class keeps no state.
 */
package adsdk.core.internal.shared.common.utils.tracking;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.client.base.core.internal.common.analytics.PlaceholderStub;

/** The feed ad's stats: handed to the SDK's analytics uploader. */
public final class AssetDownloader {
    private AssetDownloader() {
    }

    public static void startDownload(String upId, BaseAdInfo adInfo, String action, String label, long startMs,
                                     String position) {
        PlaceholderStub.trackAd(upId, adInfo, action, label, startMs, position);
    }
}
