package misadex.sdk.core.impl.ads.cache;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads that a landing page was opened for, by ad id, for the landing-page Activity to read.
 */
public class AdInfoCache {
    public static final Map<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void put(long id, BaseAdInfo adInfo) {
        if (adInfo != null) {
            ADS.put(id, adInfo);
        }
    }

    public static BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}
