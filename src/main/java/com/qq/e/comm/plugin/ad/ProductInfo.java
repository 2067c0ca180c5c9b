package com.qq.e.comm.plugin.ad;

import org.json.JSONObject;

/** The product an ad sells: the SDK versions it runs with, whether it is a hybrid page, its cached copy. */
public class ProductInfo {
    private final JSONObject json;

    public ProductInfo(JSONObject json) {
        this.json = json;
    }

    public int getMaxSdkVersion() {
        return json.optInt("max_sdk", 0);
    }

    public int getMinSdkVersion() {
        return json.optInt("min_sdk", 0);
    }

    public boolean isHybrid() {
        return json.optBoolean("hybrid");
    }

    public String getCacheKey() {
        return json.optString("cache_key");
    }
}
