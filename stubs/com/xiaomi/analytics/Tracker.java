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
}
