package adsdk.lib.core.internal.impl.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.app.core.engine.impl.cache.AdEvent2;

/** Keeps a shown ad by id for the SDK's pages (the landing page) to find. */
public final class AdInfoCache {
    private AdInfoCache() {
    }

    public static void put(long id, BaseAdInfo adInfo) {
        AdEvent2.assetCache(id, adInfo);
    }
}
