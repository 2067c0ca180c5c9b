package AdLoadCallback2.sdk.ad.internal.core.util.app;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import AdLoadCallback2.sdk.ads.core.common.util.info.AdListener;

/** The app part of an ad request: the SDK version, the package and its version, and the ad type asked for. */
public final class AppInfo {
    public static JSONObject create(Context context, int adType) throws JSONException {
        JSONObject json = AdListener.collect(context);
        json.put("adType", adType);
        return json;
    }
}
