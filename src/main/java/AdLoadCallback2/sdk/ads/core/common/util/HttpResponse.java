package AdLoadCallback2.sdk.ads.core.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import java.util.Locale;

import AdLoadCallback2.sdk.ads.core.common.util.client.ClientInfo;
import sdk.ad.core.base.common.util.device.DeviceUtils;

/**
 * The privacy-related values of the device info: the advertising id is sent in place of the device's own ids
 * when there is one; the phone's ids are read where the app may read them ("" otherwise).
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public final class HttpResponse {
    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    public static boolean useAdvertisingId() {
        return !TextUtils.isEmpty(AdvertisingIdHelper.d().c());
    }

    public static String getRegion(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getPhoneId(Context context) {
        try {
            return ClientInfo.telephony(context).getImei();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSubscriberId(Context context) {
        try {
            return ClientInfo.telephony(context).getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerial(Context context) {
        try {
            return ClientInfo.telephony(context).getSimSerialNumber();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getMacAddress(context);
    }
}
