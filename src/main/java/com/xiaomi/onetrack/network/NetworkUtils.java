package com.xiaomi.onetrack.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.device.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network state, read from ConnectivityManager.
 */
public class NetworkUtils {
    private static final String NONE = "NONE";

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(AppContext.getContext());
        return info != null && info.isConnected();
    }

    /** The kind of the active network (WIFI, MOBILE, ...), or NONE. */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || !info.isConnected() ? NONE : info.getTypeName();
    }

    /** The active network's kind, subtype and roaming state. */
    public static JSONObject getClientInfo(Context context) {
        JSONObject clientInfo = new JSONObject();
        NetworkInfo info = activeNetwork(context);
        try {
            clientInfo.put("type", getNetType(context));
            clientInfo.put("subtype", info == null ? NONE : info.getSubtypeName());
            clientInfo.put("roaming", info != null && info.isRoaming());
        } catch (JSONException ignored) {
            // the keys are not null, so put does not throw
        }
        return clientInfo;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
