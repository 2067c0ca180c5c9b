package adsdk.app.core.engine.impl.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import misadex.sdk.core.impl.ads.cache.AdInfoCache;

/** The loaded ads by id (the SDK's ad cache), for the reward Activity. */
public final class AdEvent2 {
    private AdEvent2() {
    }

    public static void assetCache(long id, BaseAdInfo adInfo) {
        AdInfoCache.put(id, adInfo);
    }

    public static BaseAdInfo get(long id) {
        return AdInfoCache.get(id);
    }
}
