package com.qq.e.comm.plugin.stat;

/** The stat layer's name for a report's ad request (see report.AdRequestInfo). */
public class AdRequestInfo extends com.qq.e.comm.plugin.report.AdRequestInfo {
}
