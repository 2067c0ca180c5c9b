package com.bykv.vk.openvk.component.video.cache;

/** How many files each video cache directory may hold. */
public class CacheQuotaConfig {
    public static int getFirstDirLimit() {
        return 20;
    }

    public static int getSecondDirLimit() {
        return 10;
    }

    public static int getThirdDirLimit() {
        return 10;
    }

    public static int getFourthDirLimit() {
        return 10;
    }
}
