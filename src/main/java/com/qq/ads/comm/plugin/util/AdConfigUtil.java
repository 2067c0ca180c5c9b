/*
 * Reads an integer ad setting from the app-wide settings held by AppContextHolder. The settings
 * group is chosen by the ad type's family, and 50 is the fallback value.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.AppContextHolder;

public class AdConfigUtil {
    /**
     * Banner, interstitial and express/native types each read from their own settings group. A
     * type outside these seven returns 50 without touching settings, and 50 is also the third
     * argument passed to getInt. For example, UNIFIED_BANNER reads from the banner group, and an
     * unlisted type such as a splash type gets 50 directly.
     */
    public static int getAdConfigValue(AdType type, String key) {
        switch (type) {
            case Banner2:
            case UNIFIED_BANNER:
                return AppContextHolder.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 248), key, 50);
            case INTERSTITIAL3:
            case UNIFIED_INTERSTITIAL:
                return AppContextHolder.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 167), key, 50);
            case EXPRESS2:
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                return AppContextHolder.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 130), key, 50);
            default:
                return 50;
        }
    }
}
