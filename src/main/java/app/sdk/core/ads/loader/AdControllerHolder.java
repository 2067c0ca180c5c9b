package app.sdk.core.ads.loader;

import app.sdk.core.ads.loader.impl.AdController;

/**
 * The ad loader the bridge drives; the start sets it.
 */
public final class AdControllerHolder {
    public static AdController controller;

    private AdControllerHolder() {
    }
}
