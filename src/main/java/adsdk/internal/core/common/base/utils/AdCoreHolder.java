package adsdk.internal.core.common.base.utils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Templates without a countdown, skip or video release of their own: the app-card (CD) templates. */
public final class AdCoreHolder {
    private AdCoreHolder() {
    }

    public static boolean isExcluded(BaseAdInfo adInfo) {
        return misadex.core.impl.internal.base.utils.AdCoreHolder.isCdTemplate(adInfo);
    }
}
