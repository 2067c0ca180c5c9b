/*
 * Sends timing events through ReportManager. Each public method picks a fixed event id and sends
 * the request info with the delay as the "delay" parameter; reportRange also adds a "start" value.
 * The third argument to ReportManager.report is always null here.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

/** Reports how long the stages of showing an ad took. */
public class DelayReporter {
    /**
     * Shared by the four single-delay methods; they differ only in the event id.
     */
    private static void report(int eventId, AdRequestInfo info, long delay) {
        ReportManager.report(eventId, info, null, new ReportParams().put("delay", delay));
    }

    public static void reportDelay(AdRequestInfo info, long delay) {
        report(9412001, info, delay);
    }

    public static void reportDelayB(AdRequestInfo info, long delay) {
        report(9412002, info, delay);
    }

    public static void reportDelayC(AdRequestInfo info, long delay) {
        report(9412003, info, delay);
    }

    public static void reportDelayD(AdRequestInfo info, long delay) {
        report(9412004, info, delay);
    }

    /**
     * Builds its own parameters rather than using report(), because it sends "start" alongside
     * "delay".
     */
    public static void reportRange(AdRequestInfo info, long start, long delay) {
        ReportManager.report(9412005, info, null, new ReportParams().put("start", start).put("delay", delay));
    }
}
