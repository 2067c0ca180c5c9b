package com.xiaomi.onetrack.database;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One batch of queued events read for upload, with their row ids; isLast when no more rows of its priority wait.
 */
public class EventBatch {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean isLast;

    public EventBatch(JSONArray events, int count, ArrayList<Long> ids, boolean isLast) {
        this.events = events;
        this.count = count;
        this.ids = ids;
        this.isLast = isLast;
    }
}
