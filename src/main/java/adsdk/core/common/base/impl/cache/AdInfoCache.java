package adsdk.core.common.base.impl.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

/** The ads a landing page is opened for, by ad id, so that the page can find its ad. */
public final class AdInfoCache {
    private static final Map<Long, BaseAdInfo> ADS = new HashMap<>();

    private AdInfoCache() {
    }

    public static synchronized void put(long id, BaseAdInfo adInfo) {
        ADS.put(id, adInfo);
    }

    public static synchronized BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
