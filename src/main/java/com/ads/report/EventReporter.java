/*
 * Static helpers that forward named events to the AnalyticsManager singleton, together with the
 * Application taken from AppContext. Each call catches any Throwable and only prints its stack
 * trace, so a failed report never reaches the caller. reportEvent adds four values read from
 * RemoteConfig for one particular event name, and sends every other name with no parameters. The
 * other two methods pass caller-supplied parameters, either converted to strings or as given.
 */
package com.ads.report;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.hosceo.RemoteConfig;
import com.talmetec.bridge.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

import app.sdk.base.core.context.AppContext;

public final class EventReporter {
    private EventReporter() {
    }

    private static boolean enabled;

    public static void checkEnabled() {
        boolean unused = enabled;
    }



    public static void reportEvent(String eventName) {
        try {
            // TextUtils.equals accepts a null eventName; only the single name compared here gets
            // the remote-config parameters attached.
            if (TextUtils.equals(eventName, Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                HashMap<String, String> params = new HashMap<String, String>();
                // Each value is read from RemoteConfig under its own key at the moment of
                // reporting, so it reflects the configuration current at that time.
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 94), RemoteConfig.getString(HexDecryptUtils.decrypt(new byte[]{}, 246)));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), RemoteConfig.getString(Base64DecryptUtils.decrypt(new byte[]{}, 25)));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 105), RemoteConfig.getString(HexDecryptUtils.decrypt(new byte[]{}, 88)));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), RemoteConfig.getString(HexDecryptUtils.decrypt(new byte[]{}, 245)));
                AnalyticsManager.getInstance().event(AppContext.getInstance().getApplication(), eventName, params);
            } else {
                AnalyticsManager.getInstance().event(AppContext.getInstance().getApplication(), eventName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithParams(String eventName, Map<String, ?> params) {
        try {
            // Values are stringified by concatenating with "", so {"count": 3} becomes {"count":
            // "3"} and a null value becomes "null"; a null params map sends an empty map.
            HashMap<String,String> newParams = new HashMap<>();
            if (params != null) {
                for (String key:params.keySet()) {
                    newParams.put(key, params.get(key) + "");
                }
            }
            AnalyticsManager.getInstance().event(AppContext.getInstance().getApplication(), eventName, newParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportEventWithMap(String eventName, HashMap<String, String> params) {
        try {
            // The map is forwarded as is, with no copy or conversion, and a null map is passed
            // straight through.
            AnalyticsManager.getInstance().event(AppContext.getInstance().getApplication(), eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
