package com.qq.e.comm.plugin.gdtnativead;

/** Stand-in for the outside ad engine's native express support: none. */
public class NativeExpressSupport {
    public static boolean isSupported(String posId) {
        return false;
    }
}
