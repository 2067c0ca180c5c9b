package com.qq.e.comm.plugin.report;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad network's stat server client: logs each report it is sent and keeps it in memory
 * ({@link #SENT}, newest last).
 */
public class ReportManager {
    public static final String TAG = "GDTReport";
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    public static void send(String line) {
        SENT.add(line);
        Log.i(TAG, line);
    }

    public static void report(int eventId, AdRequestInfo info) {
        report(eventId, info, null, null, null);
    }

    public static void report(int eventId, AdRequestInfo info, Integer code) {
        report(eventId, info, code, null, null);
    }

    public static void report(int eventId, AdRequestInfo info, Integer code, ReportParams params) {
        report(eventId, info, code, null, params);
    }

    public static void report(int eventId, AdRequestInfo info, Integer code, Integer subCode, ReportParams params) {
        send("event " + eventId + " [" + info + "] code=" + code + (subCode == null ? "" : " sub=" + subCode)
                + (params == null ? "" : " " + params));
    }

    public static void report(ReportEvent event) {
        send("event " + event);
    }

    public static void reportImmediately(int eventId, AdRequestInfo info, Integer code, ReportParams params) {
        report(eventId, info, code, null, params);
    }

    public static void reportResult(int eventId, AdRequestInfo info, int result) {
        report(eventId, info, result, null, null);
    }

    public static void reportResult(int eventId, AdRequestInfo info, int result, ReportParams params) {
        report(eventId, info, result, null, params);
    }

    public static void reportEvent(int eventId, AdRequestInfo info) {
        report(eventId, info, null, null, null);
    }
}
