/*
 * Reports bidding results for ads: it sends analytics events, fills error codes into win and loss
 * notice URLs, and sends failure report URLs. Error codes are encrypted to Base64 before they go
 * into any URL. The static set biddingKeys records each (key, bidding instance) pair already
 * handled, so that repeated failure or load calls send nothing more. The duplicate check only
 * applies while the bidding setting is 1. Encrypted codes can also be kept per cache id in
 * errorCodeMap until a caller removes them.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.stat.AdRequestInfo;
import com.qq.e.comm.plugin.stat.ReportManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {
    /**
     * Maps a cache id to its encrypted error code; cacheErrorCode fills it and
     * removeCachedErrorCode takes entries out.
     */
    public static final Map<String, String> errorCodeMap = new HashMap<String, String>();
    /**
     * Pair keys built by buildBiddingKey for calls already reported; entries are never removed
     * here.
     */
    public static final Set<String> biddingKeys = new HashSet<String>();
    public static final String logTag = HexDecryptUtils.decrypt(new byte[] {}, 83);

    /**
     * Turns the code's decimal text into ReportCodec's Base64 ciphertext, so 5051 goes in as
     * "5051"; callers put the result into URLs.
     */
    public static String decodeErrorCode(int errorCode) throws CipherUtil.EncryptException {
        return ReportCodec.encryptToBase64(String.valueOf(errorCode));
    }

    /**
     * Returns the stored value, or null if the id had none, and removes it in the same step.
     */
    public static String removeCachedErrorCode(String key) {
        return errorCodeMap.remove(key);
    }

    /**
     * Plain concatenation of the key and the instance's hashCode: "abc" with hash 12345 gives
     * "abc12345"; a null key becomes "null12345", and a null instance throws NullPointerException.
     */
    public static String buildBiddingKey(String key, IBidding biddingInstance) {
        return key + biddingInstance.hashCode();
    }

    /**
     * A missing setting falls back to 0, so duplicate checks are off unless the setting is exactly
     * 1.
     */
    public static boolean isBiddingEnabled() {
        return AppContextHolder.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[] {}, 76), 0) == 1;
    }

    public static void reportBiddingFailure(int errorCode, AdData adData, String errorDesc, AdRequestInfo requestInfo,
            IBidding biddingInstance) {
        // The event is sent on every call, before the duplicate check, so repeats are still
        // counted.
        ReportManager.reportEvent(1408004, requestInfo);
        if (isBiddingEnabled() && containsBiddingKey(errorDesc, biddingInstance)) {
            DebugLogger.debug(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 80));
            return;
        }
        // With no ad data no URL is sent, but the pair is still recorded below.
        if (null != adData) {
            sendErrorUrl(adData.getWinNoticeUrl(), errorCode);
        }
        // Recorded even when the setting is off; the recorded pair only stops a repeat once the
        // setting is 1.
        biddingKeys.add(buildBiddingKey(errorDesc, biddingInstance));
    }

    public static void reportBiddingLoad(int errorCode, int biddingErrorCode, String result, String cacheId,
            AdData adData, AdRequestInfo requestInfo, IBidding biddingInstance) {
        // Sent on every call, repeats included, and carries biddingErrorCode.
        ReportManager.reportEventWithCode(1408005, requestInfo, biddingErrorCode);
        if (isBiddingEnabled() && containsBiddingKey(cacheId, biddingInstance)) {
            DebugLogger.debug(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 216));
            return;
        }
        DebugLogger.debugFormat(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 123), errorCode, biddingErrorCode, result, cacheId);
        // Code 1 fills the ad's loss notice URL; codes 2 and 3, 4 or 10001 send a failure report
        // with 5051 or 5052, but only when there is no ad data. Any other code sends nothing
        // beyond the event.
        switch (biddingErrorCode) {
        case 1:
            if (null != adData) {
                replaceErrorPlaceholders(adData.getLossNoticeUrl(), result, errorCode);
            }
            break;
        case 2:
            if (null == adData) {
                sendFailureReport(cacheId, 5051);
            }
            break;
        case 3:
        case 4:
        case 10001:
            if (null == adData) {
                sendFailureReport(cacheId, 5052);
            }
            break;
        }
        // Recorded after the switch whatever the code was, so a second call for the same cache id
        // and instance is skipped while the setting is 1.
        biddingKeys.add(buildBiddingKey(cacheId, biddingInstance));
    }

    public static boolean containsBiddingKey(String key, IBidding biddingInstance) {
        return biddingKeys.contains(buildBiddingKey(key, biddingInstance));
    }

    // Builds the failure report URL with the cache id and error code, then sends it
    public static void sendFailureReport(String cacheId, int errorCode) {
        String url = UrlUtils.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 219),
                Base64DecryptUtils.decrypt(new byte[] {}, 73), cacheId);
        String errorCodeStr = String.valueOf(errorCode);
        url = UrlUtils.addParam(url, HexDecryptUtils.decrypt(new byte[] {}, 106), errorCodeStr);
        DebugLogger.debugFormat(logTag, HexDecryptUtils.decrypt(new byte[] {}, 79), new Object[] { url });
        UrlReporter.requestGet(url, true);
    }

    /**
     * Empty or null cache ids are ignored; if encryption throws, the error is logged and the map
     * stays unchanged.
     */
    public static void cacheErrorCode(String cacheId, int errorCode) {
        if (!TextUtils.isEmpty(cacheId)) {
            try {
                String encodeCode = decodeErrorCode(errorCode);
                DebugLogger.debugFormat(logTag, HexDecryptUtils.decrypt(new byte[] {}, 224), new Object[] { encodeCode });
                errorCodeMap.put(cacheId, encodeCode);
            } catch (CipherUtil.EncryptException e) {
                DebugLogger.error(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 24) + e.getMessage(), e);
            }
        }
    }

    /**
     * String.replace changes every occurrence of each placeholder; a URL without them is requested
     * as is. result must not be null, since String.replace rejects a null replacement.
     */
    public static void replaceErrorPlaceholders(String adUrl, String result, int errorCode) {
        if (!TextUtils.isEmpty(adUrl)) {
            try {
                String errorCodeStr = decodeErrorCode(errorCode);
                String logFormat = Base64DecryptUtils.decrypt(new byte[] {}, 111);
                DebugLogger.debugFormat(logTag, logFormat,
                        new Object[] { Integer.valueOf(errorCode), errorCodeStr, result });
                // The first placeholder gets the encrypted code, the second the raw result, and
                // the third a fixed string.
                String url = adUrl
                        .replace(Base64DecryptUtils.decrypt(new byte[] {}, 23), errorCodeStr)
                        .replace(HexDecryptUtils.decrypt(new byte[] {}, 219), result)
                        .replace(Base64DecryptUtils.decrypt(new byte[] {}, 115), HexDecryptUtils.decrypt(new byte[] {}, 235));
                UrlReporter.requestGet(url, true);
            } catch (CipherUtil.EncryptException e) {
                DebugLogger.error(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 107) + e.getMessage(), e);
            }
        }
    }

    /**
     * Fills only the error code placeholder and requests the URL; an empty URL sends nothing.
     */
    public static void sendErrorUrl(String adUrl, int errorCode) {
        if (!TextUtils.isEmpty(adUrl)) {
            try {
                String errorCodeStr = decodeErrorCode(errorCode);
                DebugLogger.debugFormat(logTag, Base64DecryptUtils.decrypt(new byte[] {}, 139),
                        new Object[] { Integer.valueOf(errorCode), errorCodeStr });
                String newUrl = adUrl.replace(Base64DecryptUtils.decrypt(new byte[] {}, 30), errorCodeStr);
                UrlReporter.requestGet(newUrl, true);
            } catch (CipherUtil.EncryptException e) {
                DebugLogger.error(logTag, HexDecryptUtils.decrypt(new byte[] {}, 130) + e.getMessage(), e);
            }
        }
    }
}
