/*
 * Runs an ad through an ordered list of checks registered in the static block: product info
 * present, SDK version range, hybrid ad shape and local cache. passesAll stops at the first check
 * that fails. The order matters because the later validators call getProductInfo() methods without
 * a null check and depend on ProductInfoValidator rejecting a null first. Each of the last three
 * reads a per-position switch through getPosInt and lets the ad through when its switch is 0.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdData;
import com.qq.e.comm.plugin.ad.ProductInfo;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.cache.CacheManager;
import com.qq.e.comm.plugin.cache.CacheStatReporter;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.core.config.UrlResolver;
import com.qq.e.comm.plugin.hybrid.HybridAd;

import java.util.ArrayList;
import java.util.List;

public class ValidatorChain {
    /**
     * Public and mutable; passesAll iterates it directly, so any validator added later runs after
     * the four built-in ones.
     */
    public static final List<Validator> validators = new ArrayList<>();
    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 148);
    public static String getLogTag() {
        return logTag;
    }
    public static class ProductInfoValidator implements Validator {
        @Override
        public boolean validate(AdData adData) {
            return adData.getProductInfo() != null;
        }
    }
    public static class TimeWindowValidator implements Validator {
        @Override
        public boolean validate(AdData adData) {
            boolean bRet = false;
            UrlResolver resolver = AppContextHolder.getInstance().getConfig();
            // This switch defaults to 0, so the version range is checked only where it is enabled
            // for the ad's position.
            boolean enabled = resolver.getPosInt(Base64DecryptUtils.decrypt(new byte[]{}, 44), adData.getPosId(), 0) != 0;
            if (enabled) {
                ProductInfo info = adData.getProductInfo();
                int maxVal = info.getMaxSdkVersion();
                int minVal = info.getMinSdkVersion();
                int current = AppContextHolder.getInstance().getSdkInfo().getVersionCode();
                // A max of 0 or less means no upper bound. Example: min 100, max 0, current 150
                // passes; max 120 would reject it; current 90 always fails.
                if (current >= minVal) {
                    if (maxVal <= 0) {
                        bRet = true;
                    } else {
                        bRet = current <= maxVal;
                    }
                } else {
                    bRet = false;
                }
            } else {
                bRet = true;
            }
            return bRet;
        }
    }
    public static class HybridAdValidator implements Validator {
        @Override
        public boolean validate(AdData adData) {
            boolean bRet = false;
            UrlResolver resolver = AppContextHolder.getInstance().getConfig();
            // Off by default; it also applies only to hybrid products whose object is a HybridAd,
            // and every other ad passes.
            boolean enabled = resolver.getPosInt(Base64DecryptUtils.decrypt(new byte[]{}, 230), adData.getPosId(), 0) != 0;
            if (enabled && adData.getProductInfo().isHybrid() && adData instanceof HybridAd) {
                HybridAd hybridAd = (HybridAd) adData;
                String appId = hybridAd.getAppId();
                // An empty app id fails the ad before anything is logged.
                if (TextUtils.isEmpty(appId)) {
                    return bRet;
                }
                String traceId = hybridAd.getTraceId();
                int adType = hybridAd.getAdTypeCode();
                boolean hasClickInfo = !(hybridAd.isClickInfoEmpty());
                boolean bDeepCanvas = AdUtil.isDeepCanvas(hybridAd.getAdData());
                boolean canvasEx = false;
                // canvasEx stays false when getAdData() returns null.
                if (hybridAd.getAdData() != null && hybridAd.getAdData().isCanvasEx()) {
                    canvasEx = true;
                }
                StringBuilder message = new StringBuilder();
                message.append(Base64DecryptUtils.decrypt(new byte[]{}, 2));
                message.append(appId);
                message.append(HexDecryptUtils.decrypt(new byte[]{}, 123));
                message.append(adType);
                message.append(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                message.append(traceId);
                message.append(Base64DecryptUtils.decrypt(new byte[]{}, 152));
                message.append(hasClickInfo);
                message.append(Base64DecryptUtils.decrypt(new byte[]{}, 95));
                message.append(bDeepCanvas);
                DebugLogger.log(getLogTag(), message.toString());
                // Only types 30 and 1000 pass, and only without trace id, click info or canvas flags
                boolean adTypeOkay = adType == 30 || adType == 1000;
                if (adTypeOkay) {
                    boolean anyFlagSet = !TextUtils.isEmpty(traceId) || hasClickInfo || bDeepCanvas || canvasEx;
                    boolean bValid = !anyFlagSet;
                    return bValid;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }
    public static class LocalCacheValidator implements Validator {
        @Override
        public boolean validate(AdData adData) {
            boolean bRet = false;
            UrlResolver resolver = AppContextHolder.getInstance().getConfig();
            // This switch defaults to 1, so the cache check runs unless it is turned off for the
            // position.
            boolean enabled = resolver.getPosInt(HexDecryptUtils.decrypt(new byte[]{}, 158), adData.getPosId(), 1) != 0;
            if (enabled) {
                ProductInfo info = adData.getProductInfo();
                String cache = info.getCacheKey();
                // With a cache key present, the ad passes unless the key equals one decrypted
                // marker value.
                if (!TextUtils.isEmpty(cache)) {
                    bRet = !Base64DecryptUtils.decrypt(new byte[]{}, 163).equals(cache);
                } else {
                    AdType type = adData.getAdType();
                    // Without a key, report 0 goes out before the lookup and report 1 only after a
                    // miss, so a hit gives one report and a miss gives two; the ad passes only on
                    // a hit.
                    CacheStatReporter.report(0, type, info);
                    if (CacheManager.getInstance().getCache(info) != null) {
                        bRet = true;
                    }
                    if (!bRet) {
                        CacheStatReporter.report(1, adData.getAdType(), info);
                    }
                }
            } else {
                bRet = true;
            }
            return bRet;
        }
    }
    public static boolean passesAll(AdData adData) {
        // An empty list would let every ad pass; the static block adds the four validators when
        // the class is loaded.
        for (Validator val : validators) {
            if (!val.validate(adData)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Implementations return true to let the ad through and false to reject it.
     */
    public interface Validator {
        boolean validate(AdData adData);
    }

    static {
        validators.add(new ProductInfoValidator());
        validators.add(new TimeWindowValidator());
        validators.add(new HybridAdValidator());
        validators.add(new LocalCacheValidator());
    }
}
