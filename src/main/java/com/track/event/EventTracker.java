package com.track.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.core.common.base.util.Logger2;

/**
 * The pay statistics' event queue. No statistics server is reached here: events are kept on the device, in
 * the order they came.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private final List<String> queue = new ArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void event(String appKey, String eventId, HashMap<String, String> params) {
        String line = "[" + appKey + "] " + eventId + " " + params;
        queue.add(line);
        Logger2.log("EventTracker", "queued " + line);
    }

    public synchronized List<String> getQueue() {
        return new ArrayList<>(queue);
    }
}
