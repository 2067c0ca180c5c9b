package adsdk.lib.core.internal.impl.common;

import adsdk.core.internal.shared.common.launch.AdItem;

/** The app's launch Activity, as the SDK's monitor follows it. */
public final class ActivityMonitor extends AdItem {
    private ActivityMonitor() {
    }
}
