package adsdk.app.core.engine.impl.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The loaded reward ads by id, for the reward Activity. */
public final class AdEvent2 {
    private static final Map<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    private AdEvent2() {
    }

    public static void assetCache(long id, BaseAdInfo adInfo) {
        ADS.put(id, adInfo);
    }

    public static BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
