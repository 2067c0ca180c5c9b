/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): one tracker per key, kept in memory.
 */
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private final Map<String, Tracker> trackers = new HashMap<>();

    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    private boolean debugOn;

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public boolean isDebugOn() {
        return debugOn;
    }

    public synchronized Tracker getTracker(String key) {
        Tracker tracker = trackers.get(key);
        if (tracker == null) {
            tracker = new Tracker(key);
            trackers.put(key, tracker);
        }
        return tracker;
    }
}
