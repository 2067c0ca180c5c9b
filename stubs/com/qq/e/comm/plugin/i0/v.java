package com.qq.e.comm.plugin.i0;

import com.qq.e.comm.plugin.report.ReportManager;

/** Stand-in for the ad network's monitor-error stat client: sends the event to the stat server stand-in. */
public class v {
    public static void a(int eventId, Object detail) {
        ReportManager.send("monitor " + eventId + " " + detail);
    }
}
