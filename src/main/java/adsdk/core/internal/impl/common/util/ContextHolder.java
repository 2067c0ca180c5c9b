package adsdk.core.internal.impl.common.util;

/** The popups' view of the SDK's context holder. */
public final class ContextHolder extends adsdk.client.base.core.internal.common.AppContextHolder {
    private ContextHolder() {
    }
}
