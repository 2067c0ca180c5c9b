/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): an ad action.
 */
package com.xiaomi.analytics;

import java.util.List;

public class AdAction extends Action {
    AdAction(String category, String name) {
        super(category, name);
    }

    /** The third-party monitor URLs the server pings for this action. */
    public AdAction addAdMonitor(List<String> urls) {
        params.put("monitors", urls);
        return this;
    }
}
