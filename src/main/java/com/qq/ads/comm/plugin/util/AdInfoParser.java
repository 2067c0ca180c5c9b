/*
 * Builds an AdInfo (and its AdExtInfo) from an ad JSON object and extracts its target URL. Two
 * top-level checks choose the layout. isSpecialAd (type 38) reads flat fields from one nested
 * object. hasValidType reads through a nested native object with an optional pay object.
 * getTargetUrl follows the same branch order to pick a URL. Every read uses opt* accessors, so a
 * missing key yields "", 0 or NaN instead of throwing.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AdExtInfo;
import com.qq.e.comm.plugin.model.AdInfo;

import org.json.JSONObject;

/**
 * 解析广告数据的工具类
 */
public class AdInfoParser {
    public static AdInfo parseAdData(JSONObject adJo) {
        AdInfo adInfo = new AdInfo();
        // Without this nested object neither branch below runs, and the AdInfo keeps only its
        // constructor defaults.
        JSONObject adsJo = adJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 46));
        //先解析extInfo
        if (adsJo != null) {
            JSONObject extInfoJO =
                adsJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 209));
            if (extInfoJO != null) {
                AdExtInfo extInfo = parseAdInfo(extInfoJO);
                adInfo.setExtInfo(extInfo);
            }
        }
        // The special check runs first, so when both checks hold, the flat layout wins.
        if (isSpecialAd(adJo) && adsJo != null) {
            adInfo.setPackageName(adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 97)));
            // Only this branch supplies non-zero defaults (rating 5, percent 100000); the other
            // branch falls back to 0.
            adInfo.setRating(adsJo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 39), 5));
            adInfo.setPercent(adsJo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 102), 100000L));
            // optDouble yields NaN, not 0, when the key is missing.
            adInfo.setScore(adsJo.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 136)));
            adInfo.setAppName(adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 197)));
            adInfo.setDownLink(adsJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 179)));
            adInfo.setDescription(adsJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 142)));
            adInfo.setFileSize(adsJo.optLong(HexDecryptUtils.decrypt(new byte[]{}, 73)));
            // The package name must be set before this line because getActionFor reads it back
            // from adInfo.
            adInfo.setApkStatus(ApkManager.getInstance().getActionFor(adInfo.getPackageName()));
        } else if (hasValidType(adJo) && adsJo != null) {
            JSONObject nativeAdJo =
                adsJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 165));
            if (nativeAdJo != null) {
                JSONObject descJo =
                    nativeAdJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 207));
                // Takes the package name from the description object when present, even if that
                // object lacks the key (giving ""), and only otherwise from the native object.
                adInfo.setPackageName(descJo != null ? descJo.optString(Base64DecryptUtils.decrypt(new byte[]{},
                    65)) : nativeAdJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 80)));
                adInfo.setRating(adsJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 250)));
                adInfo.setScore(adsJo.optDouble(Base64DecryptUtils.decrypt(new byte[]{}, 227)));
                adInfo.setAppName(adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 149)));
                adInfo.setDescription(adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 85)));

                adInfo.setFileSize(adsJo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 1)));
                // Same ordering requirement as the other branch: the package name is set first.
                adInfo.setApkStatus(ApkManager.getInstance().getActionFor(adInfo.getPackageName()));
                JSONObject payJo = nativeAdJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 191));
                String downLink;
                if (payJo != null) {
                    JSONObject innerPayJo = payJo.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                    // This early return leaves the download link unset.
                    if (innerPayJo == null) {
                        // 没有内层数据时只设置percent并直接返回
                        adInfo.setPercent(adsJo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 130)));
                        return adInfo;
                    }
                    adInfo.setPercent(innerPayJo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 161)));
                    downLink = innerPayJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 98));
                } else {
                    // With no pay object, both percent and download link come from the outer ads
                    // object.
                    adInfo.setPercent(adsJo.optLong(HexDecryptUtils.decrypt(new byte[]{}, 60)));
                    downLink = adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 191));
                }
                adInfo.setDownLink(downLink);
            }
        }
        return adInfo;
    }

    /**
     * Accepts exactly the types 19, 12, 5 and 38.
     */
    public static boolean isAdType(int ad_type) {
        return ad_type == 19 || ad_type == 12 || ad_type == 5 || ad_type == 38;
    }

    /**
     * Fills the extended info; missing keys give "" for strings and 0 for the update time.
     */
    public static AdExtInfo parseAdInfo(JSONObject adJo) {
        AdExtInfo adInfo = new AdExtInfo();
        adInfo.setDeveloper(adJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 211)));
        adInfo.setVersion(adJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 181)));
        adInfo.setUpdateTime(adJo.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 210)));
        adInfo.setPrivacyUrl(adJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 112)));
        adInfo.setPermissionsUrl(adJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 3)));
        adInfo.setDescriptionUrl(adJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 151)));
        return adInfo;
    }

    /**
     * A subset of isAdType: only 19 and 12.
     */
    public static boolean isSpecialType(int _type) {
        return _type == 19 || _type == 12;
    }

    /**
     * Returns null for null input, when neither type check passes, or when the native object is
     * absent; otherwise it may return "" for a missing key.
     */
    public static String getTargetUrl(JSONObject jo) {
        if (jo != null) {
            JSONObject adsJo = jo.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 119));
            if (isSpecialAd(jo) && adsJo != null) {
                return adsJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 167));
            } else if (hasValidType(jo) && adsJo != null) {
                JSONObject nativeAdJo =
                    adsJo.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 123));
                if (nativeAdJo != null) {
                    JSONObject payJo =
                        nativeAdJo.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 150));
                    // A pay object, when present, takes precedence over the URL on the native
                    // object.
                    if (payJo != null) {
                        return payJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 27));
                    }
                    return nativeAdJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                }
            }
        }
        return null;
    }

    public static boolean hasValidType(JSONObject jo) {
        int ad_type;
        boolean isVideo;
        if (jo != null) {
            isVideo = jo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 217)) == 1;
            ad_type = jo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 35));
            // 标记为1且类型为19/12时不算有效
            return (!isVideo || !isSpecialType(ad_type)) && isAdType(ad_type);
        }
        return false;
    }

    public static boolean isSpecialAd(JSONObject jo) {
        // Null-safe. A missing key reads as 0, which never equals 38.
        return jo != null && jo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 239)) == 38;
    }

}
