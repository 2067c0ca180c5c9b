/*
 * Makes random sampling decisions, including one whose rate per 10000 comes from config.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.core.config.UrlResolver;

import java.util.Random;

public class SampleUtil {
    /**
     * Seeded from the clock when the class loads; calling init forces that load.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    public static void init() {
        // to initialize the class.
    }

    public static boolean isHitByRatio(int hitPortion, int total) {

        // Hits with chance hitPortion/total: isHitByRatio(30, 100) hits when nextInt(100) is 0 to
        // 29, about 30%. hitPortion at or above total always hits, and a non-positive argument
        // never does.
        return hitPortion > 0 && total > 0 && (hitPortion >= total || (random.nextInt(total) < hitPortion));
    }

    public static boolean isSampledByConfig() {
        UrlResolver urlResolver = AppContextHolder.getInstance().getUrlResolver();
        int portion = 10;//default value
        // The default of 10 in 10000 is about 0.1%; with no resolver, nothing is sampled.
        return urlResolver != null && isHitByRatio(urlResolver.getInt(HexDecryptUtils.decrypt(new byte[]{},
                77), portion), 10000);
    }
}
