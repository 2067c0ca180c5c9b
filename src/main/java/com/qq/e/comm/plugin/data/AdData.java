/*
 * Wraps one loaded ad's JSON together with its placement, app id, kind and load time. The getters
 * read fields from the JSON with org.json defaults, so a missing field gives 0, false, an empty
 * string or null instead of failing.
 */
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdType;

import org.json.JSONObject;

/** A loaded ad as the cache sees it: when it loaded, how long it may be kept, its app. */
public class AdData {
    private final JSONObject info;
    private final String posId;
    private final String appId;
    private final AdType adType;
    private final long loadTime;

    public AdData(JSONObject info, String posId, String appId, AdType adType, long loadTime) {
        // A null JSON becomes an empty object, so the getters never work on a null.
        this.info = info == null ? new JSONObject() : info;
        this.posId = posId;
        this.appId = appId;
        this.adType = adType;
        this.loadTime = loadTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isLoadTimeValid() {
        // A load time of zero or less means none was recorded.
        return loadTime > 0;
    }

    public boolean isAppAd() {
        return info.has("app_info");
    }

    public JSONObject getExtInfo() {
        return info.optJSONObject("ext");
    }

    public JSONObject getInfo() {
        return info;
    }

    public int getCacheMinutes() {
        return info.optInt("cache_minutes");
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isCanvasEx() {
        return info.optBoolean("canvas_ex");
    }

    public AppInfo getAppInfo() {
        // Built on each call; with no app_info object it wraps an empty one, so getPackageName
        // returns an empty string.
        return new AppInfo(info.optJSONObject("app_info"));
    }

    public static class AppInfo {
        private final JSONObject json;

        AppInfo(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        public String getPackageName() {
            return json.optString("pkg_name");
        }
    }
}
