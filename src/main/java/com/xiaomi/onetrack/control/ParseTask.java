package com.xiaomi.onetrack.control;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the newer per-event config that an upload answer announced for one event.
 */
public class ParseTask implements Runnable {
    public final ConfigSync.ConfigHandler handler;
    public final String key;

    public ParseTask(ConfigSync.ConfigHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ConfigSync.getStatusMap().put(key, false);
        List<String> keys = new ArrayList<>();
        keys.add(key);
        ConfigSync.upload(keys);
    }
}
