/*
 * Runnable that reports one anti-addiction event through the data SDK, using the shared header and
 * current page held in ReportData.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * Reports an anti-addiction event: a time and two values.
 */
public class AntiDataTask implements Runnable {
    private final long time;
    private final String first;
    private final String second;

    public AntiDataTask(long time, String first, String second) {
        this.time = time;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Skips the report while the data SDK has no header yet.
        if (!PageDataTask.refreshHeader()) {
            return;
        }
        // The page is left as is, so the event is filed under whatever page ReportData already
        // holds.
        ReportData.eb = new EventBean("anti", time, first, second);
        DataSDK.report(ReportData.header, ReportData.pb, ReportData.eb, null);
    }
}
