/*
 * Builds JSON payloads describing a placement or the device, encrypts them with CipherUtil and
 * returns them as URL-safe Base64 text; decryptFromBase64 reverses that encoding. reportPlacement
 * and reportDevice gather values from other components, serialize the JSON, pass the string to
 * encryptToBase64 and log both the plain and encoded forms. On any exception they log the message
 * and return the empty string. getSupportedAdTypes supplies the ad-type map placed inside the
 * placement payload, and the JSON key names in both report methods come from decrypt calls.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.core.AppContextHolder;
import com.qq.e.comm.plugin.encoding.Charsets;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport;
import com.qq.e.comm.plugin.identity.DeviceIdType;
import com.qq.e.comm.plugin.info.DeviceInfoProvider;
import com.qq.e.comm.plugin.intersitial2.InterstitialSupport;
import com.qq.e.comm.plugin.report.ReportManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportCodec {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 235);

    /**
     * Collects the install state of one package, device info, user flags for this placement, the
     * app version and the supported ad types. Every put can throw JSONException, which is caught
     * below.
     */
    public static String reportPlacement(String placementId) {
        try {
            JSONObject json = new JSONObject();
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 143),
                    ApkInstallChecker.getInstallState(
                            AppContextHolder.getInstance().getContext(),
                            HexDecryptUtils.decrypt(new byte[]{}, 154)));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 97), DeviceInfoProvider.collect());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 127),
                    AdFlags.computeUserFlags(placementId));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 73), VersionUtil.getAppVersion());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 135),
                    getSupportedAdTypes(placementId));

            String jsonStr = json.toString();
            String encryptData = encryptToBase64(jsonStr);

            DebugLogger.debugWithTag(TAG, HexDecryptUtils.decrypt(new byte[]{}, 3),
                    new Object[]{jsonStr, encryptData});

            return encryptData;
        } catch (Exception e) {
            DebugLogger.error(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Sends a fixed event to ReportManager before building anything, so the event is sent even if
     * building later fails. aExt may be null, and only a String value under one key affects the
     * result.
     */
    public static String reportDevice(final Map<String, Object> aExt) {
        ReportManager.reportEvent(1408000, null);
        try {
            int nFlag = 0;
            if (aExt != null) {
                Object oThirdAdChannel = aExt.get(Base64DecryptUtils.decrypt(new byte[]{}, 72));
                if (oThirdAdChannel instanceof String) {
                    // A missing key or a non-String value leaves nFlag at 0.
                    nFlag = PluginConfig.getInstance().getFlagValue((String) oThirdAdChannel);
                }
            }
            int nCount = PluginConfig.getInstance().getCount();
            JSONObject device = new JSONObject();
            // The setting defaults to 0 when absent, so the gated fields below are included only
            // when it is explicitly 1.
            boolean hasPrivacyPermission = AppContextHolder.getInstance().getSettings().getInteger(
                    Base64DecryptUtils.decrypt(new byte[]{}, 226),
                    0) == 1;
            final Pair<?, ?> wifiInfo = WifiInfoUtil.getWifiInfo();
            // Without wifi info neither wifi field is written. When it is present, the first
            // element is always written and the second only when the setting is on.
            if (null != wifiInfo) {
                device.put(HexDecryptUtils.decrypt(new byte[]{}, 199),
                        wifiInfo.first);
                if (hasPrivacyPermission) {
                    device.put(Base64DecryptUtils.decrypt(new byte[]{}, 174),
                            wifiInfo.second);
                }
            }
            if (hasPrivacyPermission) {
                device.put(HexDecryptUtils.decrypt(new byte[]{}, 69),
                        DeviceIdType.ANDROIDID.getValue(AppContextHolder.getInstance().getContext()));
            }
            device.put(HexDecryptUtils.decrypt(new byte[]{}, 97),
                    EnvironmentInfo.collect());
            // Stored as a sum: for example, a count of 3 and a flag of 2 put 5, so the reader
            // cannot separate the two parts.
            device.put(HexDecryptUtils.decrypt(new byte[]{}, 187),
                    nCount + nFlag);
            final String sJson = device.toString();
            final String sEncryptData = encryptToBase64(sJson);

            DebugLogger.debugWithTag(TAG, HexDecryptUtils.decrypt(new byte[]{}, 181),
                    new Object[]{sJson, sEncryptData});

            return sEncryptData;
        } catch (Exception e) {
            DebugLogger.error(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Maps each ad type's code, as a string, to the value 2. Splash is always present, and the
     * other four types are added only when their checks pass for aCodeId. The last two also need a
     * feature switch enabled for the current context.
     */
    public static JSONObject getSupportedAdTypes(String aCodeId) throws JSONException {
        JSONObject supportedAdTypes = new JSONObject();
        supportedAdTypes.put(String.valueOf(AdType.SPLASH.code), 2);
        if (InterstitialSupport.isSupported(aCodeId)) {
            supportedAdTypes.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.code), 2);
        }
        if (NativeExpressSupport.isSupported(aCodeId)) {
            supportedAdTypes.put(String.valueOf(AdType.NATIVEEXPRESSAD.code), 2);
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (FeatureSwitch.isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 127), context, aCodeId) &&
                AdCountHelper.isAdCountOne(Base64DecryptUtils.decrypt(new byte[]{}, 232), aCodeId)) {
            supportedAdTypes.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.code), 2);
        }
        if (FeatureSwitch.isEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 188), context, aCodeId) &&
                AdCountHelper.isAdCountOne(Base64DecryptUtils.decrypt(new byte[]{}, 204), aCodeId)) {
            supportedAdTypes.put(String.valueOf(AdType.REWARDVIDEOAD.code), 2);
        }
        return supportedAdTypes;
    }

    /**
     * Empty or null input is logged and yields the empty string rather than an exception.
     * Otherwise the bytes are encrypted, Base64-encoded with URL-safe characters and no line
     * breaks, and matches of a pattern are removed with replaceAll. CipherUtil failures propagate
     * as EncryptException.
     */
    public static String encryptToBase64(String data) throws CipherUtil.EncryptException {
        if (TextUtils.isEmpty(data)) {
            DebugLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 152));
        } else {
            String encryptData = Base64.encodeToString(CipherUtil.encryptBlock(data.getBytes(Charsets.DEFAULT)), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 5), "");
            // Logs the plaintext alongside the encoded result.
            DebugLogger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131) + data + HexDecryptUtils.decrypt(new byte[]{}, 251) + encryptData, new Object[0]);
            return encryptData;
        }
        return "";
    }

    /**
     * Uses the same URL-safe, no-wrap flags as encryptToBase64. Empty input or a null result from
     * decryptBlock yields the empty string, while malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decryptFromBase64(String encryptDataWithBase64) throws CipherUtil.EncryptException {
        if (!TextUtils.isEmpty(encryptDataWithBase64)) {
            byte[] dataBeforeBase64 = CipherUtil.decryptBlock(Base64.decode(encryptDataWithBase64, Base64.URL_SAFE | Base64.NO_WRAP));
            if (dataBeforeBase64 != null) {
                return new String(dataBeforeBase64, Charsets.DEFAULT);
            }
        }
        return "";
    }
}
