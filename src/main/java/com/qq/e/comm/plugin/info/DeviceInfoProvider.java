package com.qq.e.comm.plugin.info;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's maker, brand and model for reports. */
public class DeviceInfoProvider {
    public static JSONObject collect() {
        JSONObject json = new JSONObject();
        try {
            json.put("manufacturer", Build.MANUFACTURER).put("brand", Build.BRAND).put("model", Build.MODEL);
        } catch (JSONException e) {
            // Build values are plain strings
        }
        return json;
    }
}
