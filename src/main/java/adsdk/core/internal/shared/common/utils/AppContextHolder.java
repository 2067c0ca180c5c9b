package adsdk.core.internal.shared.common.utils;

/** The feed template's view of the SDK's context holder. */
public final class AppContextHolder extends adsdk.client.base.core.internal.common.AppContextHolder {
    private AppContextHolder() {
    }
}
