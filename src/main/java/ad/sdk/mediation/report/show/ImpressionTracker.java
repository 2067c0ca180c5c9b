/*
 * Keeps a per-placement show count in a static map guarded by the class lock, so onShow and
 * getShowCount agree across threads.
 */
package ad.sdk.mediation.report.show;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.mediation.base.AdHolder;
import sdk.core.common.base.util.Logger2;

/**
 * Counts the ads shown, by placement, and logs each impression.
 */
public final class ImpressionTracker {
    private static final Map<String, Integer> SHOWN = new HashMap<>();

    private ImpressionTracker() {
    }

    public static synchronized void onShow(AdHolder holder) {
        // A null holder is counted under the empty placement, so its shows still add up.
        String placement = holder == null ? "" : holder.getPlacementId();
        // The first show of a placement reads 0 from getShowCount and stores 1.
        int count = getShowCount(placement) + 1;
        SHOWN.put(placement, count);
        Logger2.log("Impression", "ad shown at placement " + placement + ", " + count + " times");
    }

    public static synchronized int getShowCount(String placement) {
        Integer count = SHOWN.get(placement);
        return count == null ? 0 : count;
    }
}
