package ad.sdk.mediation.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad requests in progress, by request id: the game's AdItem keeps one holder while its ad lives.
 */
public final class AdSessionManager {
    private static final AdSessionManager INSTANCE = new AdSessionManager();
    private final Map<AdItem, AdHolder> holders = new HashMap<>();

    public static AdSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdHolder holderOf(AdItem item) {
        AdHolder holder = holders.get(item);
        if (holder == null) {
            holder = new AdHolder(item);
            holders.put(item, holder);
        }
        return holder;
    }

    public synchronized void remove(int requestId) {
        holders.values().removeIf(holder -> holder.getRequestId() == requestId);
    }
}
