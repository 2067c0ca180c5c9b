package com.qq.e.comm.plugin.intersitial2;

/** Stand-in for the outside ad engine's interstitial-2 support: none. */
public class InterstitialSupport {
    public static boolean isSupported(String posId) {
        return false;
    }
}
