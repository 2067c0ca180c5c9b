package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.report.ReportManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad network's filtered-ad report client: gathers ad ids with their reasons, sends them at once. */
public class BatchReporter {
    private final List<String> items = new ArrayList<>();

    public void add(String adId, int reason) {
        items.add(adId + ":" + reason);
    }

    public void flush() {
        if (!items.isEmpty()) {
            ReportManager.send("filtered " + items);
            items.clear();
        }
    }
}
