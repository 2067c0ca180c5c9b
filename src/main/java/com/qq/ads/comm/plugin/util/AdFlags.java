/*
 * Builds integer bit masks by OR-ing fixed bits, using app settings from AppContextHolder, the
 * device network type and GlobalSetting's extra user data. computeSceneFlags gives the shared base
 * mask. computeUserFlags and computeAdFlags each start from that mask and add bits 1, 64 and 2048
 * under their own conditions; computeAdFlags can also add bit 2.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdSlot;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.env.EnvironmentChecker;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Helper;
import com.qq.e.comm.plugin.splash.SplashHelper;

import java.util.HashSet;

public class AdFlags {

    public static HashSet<Integer> adTypes;

    public static boolean isExtraDataEnabled() {
        String defaultGroupId = GlobalSetting.getExtraUserData().get(HexDecryptUtils.decrypt(new byte[]{}, 185));
        // Only an exact match with the decrypted constant disables the feature, so a missing entry
        // (null) returns true, because equals(null) is false.
        if (HexDecryptUtils.decrypt(new byte[]{}, 103).equals(defaultGroupId)) {
            return false;
        }
        return true;
    }

    public static int computeUserFlags(String scene) {
        int sceneFlag = computeSceneFlags(scene);
        String net = AppContextHolder.getInstance().getDeviceStatus().getNetworkType();
        int res = Base64DecryptUtils.decrypt(new byte[]{}, 220).equals(net) ? sceneFlag | 1 : sceneFlag;
        // Example: a scene mask of 26172 with a matching network gives 26172 | 1 | 64 = 26237,
        // plus 2048 when extra data is enabled.
        res |= 64;
        res = isExtraDataEnabled() ? res | 2048 : res;
        return res;
    }

    public static int computeAdFlags(AdSlot adSlot) {
        int sceneFlag = computeSceneFlags(adSlot.getScene());
        boolean isLotterAdVisible = false;
        int ligWeb = AppContextHolder.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 207), 0);
        if (ligWeb == 1) {
            isLotterAdVisible = true;
        }
        // Bit 1 is considered only when this setting is 1, which is its default. The setting read
        // above, when 1, then sets the bit whatever the network is; otherwise the network type
        // must match.
        int disablePhoneState = AppContextHolder.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 168), 1);
        if (disablePhoneState == 1) {
            if (isLotterAdVisible) {
                sceneFlag |= 1;
            } else {
                String net = AppContextHolder.getInstance().getDeviceStatus().getNetworkType();
                if (HexDecryptUtils.decrypt(new byte[]{}, 164).equals(net)) {
                    sceneFlag |= 1;
                }
            }
        }
        if (adSlot.isEnabled()) {
            sceneFlag |= 2;
        }
        // Bit 64 depends on the ad type here, while computeUserFlags always sets it.
        if (isSpecialAdType(adSlot.getAdType())) {
            sceneFlag |= 64;
        }
        if (SplashHelper.isSplashAd(adSlot) && isExtraDataEnabled()) {
            return sceneFlag | 2048;
        }
        return sceneFlag;
    }

    public static int computeSceneFlags(String scene) {
        int sceneFlag = 0;
        if (isSceneSupported(scene)) {
            // The two base values differ only in bit 128 (188 = 60 | 128), so scene support
            // toggles just that bit.
            sceneFlag = 188;
        } else {
            sceneFlag = 60;
        }
        sceneFlag |= 512;
        sceneFlag |= 1024;
        if (Interstitial3Helper.isEnabled(scene)) {
            sceneFlag |= 4096;
        }
        // Example: an unsupported scene with every check false gives 60 | 512 | 1024 | 8192 |
        // 16384 = 26172.
        sceneFlag |= 8192;
        sceneFlag |= 16384;
        if (FeatureSwitch.isEnabled(true)) {
            sceneFlag |= 32768;
        }
        if (EnvironmentChecker.isSupported(AppContextHolder.getInstance().getContext())) {
            sceneFlag |= 65536;
        }
        return sceneFlag;
    }

    public static boolean isSceneSupported(String scene) {
        // The per-scene setting defaults to 1, so a scene with no configured value counts as
        // supported.
        int flag = AppContextHolder.getInstance().getSettings().getSceneInt(Base64DecryptUtils.decrypt(new byte[]{}, 254), scene, 1);
        if (flag == 1) {
            return true;
        }
        return false;
    }

    public static boolean isSpecialAdType(int adType) {
        if (adTypes == null) {
            // The set is assigned before parsing. If parsing throws, the entries added so far stay
            // cached, and later calls never retry.
            adTypes = new HashSet<>();
            // the configured list is parsed until the first invalid entry
            try {
                String typesStr = AppContextHolder.getInstance().getSettings().getString(HexDecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 76));
                String[] splitTypes = typesStr.split(HexDecryptUtils.decrypt(new byte[]{}, 86));
                for (String x : splitTypes) {
                    adTypes.add(Integer.parseInt(x));
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage(), e);
            }
        }
        // Codes from the configured set match, and six fixed AdType codes match even when the
        // configured list failed to parse.
        return (!adTypes.isEmpty() && adTypes.contains(adType)) || adType == AdType.EXPRESS2.getCode() || adType == AdType.NATIVEUNIFIEDAD.getCode() || adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getCode() || adType == AdType.INTERSTITIAL3_FULL.getCode() || adType == AdType.REWARDVIDEOAD.getCode() || adType == AdType.REWARDVIDEOAD2.getCode();
    }
}
