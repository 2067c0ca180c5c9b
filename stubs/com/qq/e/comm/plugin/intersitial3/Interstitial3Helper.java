package com.qq.e.comm.plugin.intersitial3;

/** Stand-in for the outside ad engine's interstitial-3 switch: off. */
public class Interstitial3Helper {
    public static boolean isEnabled(String scene) {
        return false;
    }
}
