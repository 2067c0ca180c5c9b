package adsdk.core.impl.internal.ads.util;

/** The native ad's view of the SDK's context holder. */
public final class AppContextHolder extends adsdk.client.base.core.internal.common.AppContextHolder {
    private AppContextHolder() {
    }
}
