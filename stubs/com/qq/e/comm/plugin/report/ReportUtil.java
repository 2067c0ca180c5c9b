package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdRequest;

import org.json.JSONObject;

/** Stand-in for the ad network's user-action report client: sends the action to the stat server stand-in. */
public class ReportUtil {
    public static void reportEvent(int eventId, JSONObject action, AdRequest request, String suid) {
        ReportManager.send("action " + eventId + " [" + request + "] suid=" + suid + " " + action);
    }
}
