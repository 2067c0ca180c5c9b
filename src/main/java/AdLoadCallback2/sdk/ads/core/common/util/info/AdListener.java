/*
 * Builds JSONObject snapshots of app, device and client details for the ad SDK. Each value is read
 * from DeviceInfo, ClientInfo, HttpResponse, BootClock or AppContextHolder and stored under a key
 * produced at runtime by Base64DecryptUtils or HexDecryptUtils. The three builders are independent
 * static methods with no shared state: collect describes the host app, collectDeviceInfo the
 * hardware and locale, and collectFullInfo the identifiers. HttpResponse.useAdvertisingId()
 * decides whether collectDeviceInfo adds its ROM fields and which identifier group collectFullInfo
 * reports. Each builder catches any exception, logs it through AdLog and returns whatever entries
 * were added before the failure.
 */
package AdLoadCallback2.sdk.ads.core.common.util.info;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;

import org.json.JSONObject;

import AdLoadCallback2.sdk.ads.core.common.util.AdLog;
import AdLoadCallback2.sdk.ads.core.common.util.BootClock;
import AdLoadCallback2.sdk.ads.core.common.util.AppContextHolder;
import AdLoadCallback2.sdk.ads.core.common.util.HttpResponse;

public final class AdListener {
    /**
     * Overload that fills in the caller's own package name; a null context returns null before
     * getPackageName() is reached.
     */
    public static JSONObject collect(Context context) {
        if (context == null) return null;
        return collect(context, context.getPackageName());
    }

    public static JSONObject collect(Context context, String packageName) {
        // A null context or a null or empty package name yields null rather than an empty object,
        // so callers must check for null, unlike with the other two builders, which return the
        // object they create.
        if (context == null || TextUtils.isEmpty(packageName)) return null;
        
        JSONObject result = new JSONObject();
        // If any of the three puts throws, for example inside getAppVersion, the entries already
        // added stay and the partly filled object is still returned.
        try {
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getSdkVersionCode());
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 131), packageName);         
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 27),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getAppVersion(context, packageName));
        } catch (Exception e) {
            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 28), e);
        }
        return result;
    }

    public static JSONObject collectDeviceInfo(Context context) {
        // Unlike collect, there is no null check on context here; it is passed straight to the
        // DeviceInfo getters, and anything they throw is caught below.
        JSONObject result = new JSONObject();
        try {
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 53),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getSystemVersion(context));
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 74),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getNetworkType(context));
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 147),
                    (int) AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getScreenDensity(context));
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 202),
                    Build.MODEL);
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 73),
                    Build.DEVICE);
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 60),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getScreenSize(context));
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 140),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getTimeZone());
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getLocale());

            result.put(HexDecryptUtils.decrypt(new byte[]{}, 247),
                    HttpResponse.getLocaleTag());
            // Lower-casing with Locale.US keeps the stored manufacturer independent of the
            // device's default locale.
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 225),
                    Build.MANUFACTURER.toLowerCase(Locale.US));

            result.put(HexDecryptUtils.decrypt(new byte[]{}, 27), HttpResponse.useAdvertisingId());
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 45));
            // The remaining values are only added when the advertising id is in use
            if (!HttpResponse.useAdvertisingId()) {
                // The early return skips only the two ROM entries below; everything put above is
                // already in the object.
                return result;
            }
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 14),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getRomVersion());
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 59),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getRomName());
        } catch (Exception e) {
            // Logging here does not rethrow, so the caller receives the entries added before the
            // failure.
            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 169), e);
        }
        return result;
    }

    public static JSONObject collectFullInfo(Context context) {
        // A successful run adds the shared device and client entries first, then exactly one of
        // two identifier groups, and the uptime entry last.
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 22),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getBrand());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 208),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getModel());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 56),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getOperator());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 201),
                    AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getBuildVersion());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 161),
                    AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo.getUserAgent(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 163),
                    AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo.getNetworkOperator(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 24),
                    AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo.getSimOperator(context));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 179),
                    BootClock.firstBootTime());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 45), AppContextHolder.getAppId());
            // Either the advertising id or the device identifiers are reported
            if (HttpResponse.useAdvertisingId()) {
                // With advertising ids enabled, only the id from AdvertisingIdHelper.d().c() and
                // the region are reported, instead of the eight values in the else branch.
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 146), AdvertisingIdHelper.d().c());
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 196), HttpResponse.getRegion(context));
            } else { 
                // All eight lookups share one try block, so an exception in any of them stops the
                // rest of the branch and the uptime entry as well.
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 193), AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getDeviceId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 144), AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getAndroidId(context));
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 186), HttpResponse.getPhoneId(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 73), AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getSerial(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 116), AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo.getOpenId());
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 140), HttpResponse.getSubscriberId(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), HttpResponse.getSimSerial(context));
                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), HttpResponse.getMacAddress(context));
            }
            // Added after the branch so it appears in both cases, but only when no earlier put has
            // thrown.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 17), AdLoadCallback2.sdk.ads.core.common.util.device.DeviceInfo.getUptime());
        } catch (Exception e) {
            // The exception is logged and swallowed, so a partly filled object is returned.
            AdLog.error(HexDecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 100), e);
        }
        return json;
    }
}
