package com.qq.e.comm.plugin.base;

/** The ad network's ad kinds under this package's name (the same kinds as ad.AdType). */
public enum AdType {
    SPLASH, Banner2, UNIFIED_BANNER, INTERSTITIAL3, INTERSTITIAL3_FULL, UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN, EXPRESS2, NATIVEEXPRESSAD, NATIVEUNIFIEDAD, REWARDVIDEOAD, REWARDVIDEOAD2
}
