/*
 * Stand-in for the outside analytics SDK (com.xiaomi.analytics): a tracker keeps what it is sent in memory
 * instead of uploading it.
 */
package com.xiaomi.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final String key;
    public final List<String> sent = new ArrayList<>();

    Tracker(String key) {
        this.key = key;
    }

    public synchronized void track(String name, Action action) {
        sent.add(name + " " + action);
        Log.i("Analytics", "tracker " + key + " got " + name + " " + action);
    }

    /** Tracks the action under the id kind it names (the device's or a generated one). */
    public void track(String name, Action action, LogEvent.IdType idType) {
        track(name + " (" + idType + ")", action);
    }
}
