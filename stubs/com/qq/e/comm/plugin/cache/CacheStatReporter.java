package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.ad.ProductInfo;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.report.ReportManager;

/** Stand-in for the outside ad engine's cache stat client: sends to the stat server stand-in. */
public class CacheStatReporter {
    public static void report(int stage, AdType type, ProductInfo info) {
        ReportManager.send("cache " + stage + " " + type + " " + (info == null ? "" : info.getCacheKey()));
    }
}
