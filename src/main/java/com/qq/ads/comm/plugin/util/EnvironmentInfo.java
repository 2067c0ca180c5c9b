/*
 * Gathers the Android release, API level, default locale as a language tag and default time-zone
 * id into one JSONObject.
 */
package com.qq.ads.comm.plugin.util;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/** The system the SDK runs on: Android version, language and time zone. */
public class EnvironmentInfo {
    public static JSONObject collect() {
        JSONObject json = new JSONObject();
        // The puts are chained, so a JSONException stops at the failing key; the object is still
        // returned with the keys already added.
        try {
            json.put("os", Build.VERSION.RELEASE).put("api", Build.VERSION.SDK_INT)
                    .put("lang", Locale.getDefault().toLanguageTag()).put("tz", TimeZone.getDefault().getID());
        } catch (JSONException e) {
            Logger2.error("environment", e);
        }
        return json;
    }
}
