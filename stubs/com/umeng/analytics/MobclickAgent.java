/*
 * Stand-in for the outside third-party analytics SDK (com.umeng): it keeps what it is sent in memory,
 * one line per call, instead of uploading it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    public static final List<String> sent = new ArrayList<>();

    private MobclickAgent() {
    }

    public static synchronized void record(String line) {
        sent.add(line);
        Log.i("UMeng", line);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        record("event " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("event " + eventId + " " + params + " value " + value);
    }

    /**
     * The real SDK saves its unsent statistics here before the process ends; this stub has nothing
     * to save and only records the call.
     */
    public static void onKillProcess(Context context) {
        record("kill process");
    }

    public static void onPageStart(String page) {
        record("page start " + page);
    }

    public static void onPageEnd(String page) {
        record("page end " + page);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    public static void onProfileSignIn(String id) {
        record("sign in " + id);
    }

    public static void onProfileSignIn(String provider, String id) {
        record("sign in " + provider + " " + id);
    }

    public static void onProfileSignOff() {
        record("sign off");
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        record("first launch events " + events);
    }
}
