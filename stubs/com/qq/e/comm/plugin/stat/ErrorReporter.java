package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.AdRequestInfo;

/** Stand-in for the ad network's load-error stat client: sends to the stat server stand-in. */
public class ErrorReporter {
    public static void report(AdRequestInfo info, int code, boolean flag) {
        com.qq.e.comm.plugin.report.ReportManager.send("error " + code + " [" + info + "] flag=" + flag);
    }
}
