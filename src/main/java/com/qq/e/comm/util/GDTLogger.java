package com.qq.e.comm.util;

import com.qq.ads.comm.plugin.util.Logger2;

/** The ad network's public log (see Logger2). */
public class GDTLogger extends Logger2 {
    public static void d(String msg) {
        debug(msg);
    }

    public static void e(String msg) {
        error("", msg);
    }

    public static void w(String msg, Throwable t) {
        log(msg, t);
    }
}
