package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.AdRequest;

/** Describes an ad request for a report's values. */
public class ReportUtil {
    public static Object describe(AdRequest request) {
        return request == null ? "" : request.toString();
    }
}
