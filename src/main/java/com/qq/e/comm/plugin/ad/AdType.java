package com.qq.e.comm.plugin.ad;

/** The ad network's ad kinds, each with the code its server and reports use. */
public enum AdType {
    SPLASH(1),
    Banner2(2),
    UNIFIED_BANNER(3),
    INTERSTITIAL3(4),
    INTERSTITIAL3_FULL(5),
    UNIFIED_INTERSTITIAL(6),
    UNIFIED_INTERSTITIAL_FULLSCREEN(7),
    EXPRESS2(8),
    NATIVEEXPRESSAD(9),
    NATIVEUNIFIEDAD(10),
    REWARDVIDEOAD(11),
    REWARDVIDEOAD2(12);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }
}
