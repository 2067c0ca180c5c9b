package com.qq.e.comm.plugin.splash;

/** Stand-in for the outside ad engine's splash test: a slot of the splash kind. */
public class SplashHelper {
    public static boolean isSplashAd(com.qq.e.comm.plugin.ad.AdSlot slot) {
        return slot != null && slot.getAdType() == com.qq.e.comm.plugin.ad.AdType.SPLASH.code;
    }
}
