package com.qq.e.comm.plugin.stat;

/** Stand-in for the ad network's bidding stat client: sends to the stat server stand-in (report.ReportManager). */
public class ReportManager {
    public static void reportEvent(int eventId, AdRequestInfo info) {
        com.qq.e.comm.plugin.report.ReportManager.reportEvent(eventId, info);
    }

    public static void reportEventWithCode(int eventId, AdRequestInfo info, int code) {
        com.qq.e.comm.plugin.report.ReportManager.report(eventId, info, code);
    }
}
