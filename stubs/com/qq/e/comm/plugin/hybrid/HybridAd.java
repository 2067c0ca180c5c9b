package com.qq.e.comm.plugin.hybrid;

import com.qq.e.comm.plugin.data.AdData;

import org.json.JSONObject;

/** Stand-in for the outside ad engine's hybrid (web page) ad: its app, trace id, kind and page data from its JSON. */
public class HybridAd extends com.qq.e.comm.plugin.ad.AdData {
    public HybridAd(JSONObject json, String posId, com.qq.e.comm.plugin.base.AdType adType) {
        super(json, posId, adType);
    }

    public String getAppId() {
        return json.optString("app_id");
    }

    public String getTraceId() {
        return json.optString("trace_id");
    }

    public int getAdTypeCode() {
        return json.optInt("ad_type");
    }

    public boolean isClickInfoEmpty() {
        return json.optJSONObject("click_info") == null;
    }

    public AdData getAdData() {
        JSONObject page = json.optJSONObject("page");
        return page == null ? null : new AdData(page, getPosId(), getAppId(), null, 0);
    }
}
