package adsdk.core.impl.internal.ads.lifecycle;

/** The app's launch Activity, as the SDK's monitor follows it. */
public final class AdItem extends adsdk.core.internal.shared.common.launch.AdItem {
    private AdItem() {
    }
}
