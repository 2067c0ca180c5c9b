package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.net.http.Request;

/** The network and report helpers' log (see Logger2); also describes a request for the log. */
public class DebugLogger extends Logger2 {
    public static String toLogString(Request request) {
        return request == null ? "null" : request.toString();
    }
}
