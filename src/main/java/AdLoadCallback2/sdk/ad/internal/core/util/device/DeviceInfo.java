/*
 * build and toJson pass on the builder's device info and full info, while toJsonArray puts what
 * the builder's collect returns into a new JSON array as its only element.
 */
package AdLoadCallback2.sdk.ad.internal.core.util.device;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import AdLoadCallback2.sdk.ads.core.common.util.info.AdListener;

/** The device parts of an ad request, from the SDK's device-info builder. */
public final class DeviceInfo {
    public static JSONObject build(Context context) {
        return AdListener.collectDeviceInfo(context);
    }

    public static JSONObject toJson(Context context) {
        return AdListener.collectFullInfo(context);
    }

    public static JSONArray toJsonArray(Context context) {
        return new JSONArray().put(AdListener.collect(context));
    }
}
