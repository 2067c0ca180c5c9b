/*
 * Extends the ad model to read report and bidding fields from the ad's JSON, each getter reading
 * one JSON key with org.json defaults. The ad count is copied out when the object is built, and
 * setAdCount can change it later without touching the JSON. Every other value is read fresh from
 * the JSON on each call.
 */
package com.qq.e.comm.plugin.model;

import org.json.JSONObject;

/** An ad as the report and bidding layer sees it: ids, counts, notice and click URLs from the ad's JSON. */
public class AdData extends com.qq.e.comm.plugin.ad.AdData {
    private int adCount;

    public AdData(JSONObject json, String posId) {
        // Passes no kind, because getAdType is overridden to read the numeric ad_type from the
        // JSON instead.
        super(json, posId, null);
        adCount = this.json.optInt("ad_count");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Integer getAdType() {
        return json.optInt("ad_type");
    }

    public String getAppId() {
        return json.optString("app_id");
    }

    public String getConfigId() {
        return json.optString("config_id");
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getComponentKey() {
        // Falls back to "ad_count" when the JSON has no component key.
        return json.optString("component", "ad_count");
    }

    public String getExtraInfo() {
        return json.optString("extra_info");
    }

    public Extra getExtra() {
        return new Extra(json.opt("ext"));
    }

    public String getWinNoticeUrl() {
        return json.optString("win_notice_url");
    }

    public String getLossNoticeUrl() {
        return json.optString("loss_notice_url");
    }

    public String getColorKey() {
        return json.optString("color_key");
    }

    public AdInfo getAdInfo() {
        // Returns null when there is no ad_info object; otherwise returns a new AdInfo with only
        // name and id filled in, and a missing one becomes an empty string.
        JSONObject info = json.optJSONObject("ad_info");
        if (info == null) {
            return null;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.name = info.optString("name");
        adInfo.id = info.optString("id");
        return adInfo;
    }

    public boolean isValid() {
        return json.has("url");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getFinalUrl() {
        // With no final_url key, falls back to the url value, which is itself empty when absent.
        return json.optString("final_url", getUrl());
    }

    public int getType() {
        return json.optInt("type");
    }

    public boolean isTraceEnabled() {
        return json.optBoolean("trace");
    }

    public int getSndTraceCount() {
        return json.optInt("snd_trace_count");
    }

    public int getTotalTraceCount() {
        return json.optInt("total_trace_count");
    }

    /** The ad's extra value that click URLs carry. */
    public static class Extra {
        public final Object value;

        Extra(Object value) {
            this.value = value;
        }
    }
}
