package com.qq.e.comm.plugin.ad;

import org.json.JSONObject;

/** An ad as the server sent it (its JSON), with its placement and kind. */
public class AdData {
    protected final JSONObject json;
    private final String posId;
    private final com.qq.e.comm.plugin.base.AdType adType;
    private final ProductInfo productInfo;

    public AdData(JSONObject json, String posId, com.qq.e.comm.plugin.base.AdType adType) {
        this.json = json == null ? new JSONObject() : json;
        this.posId = posId;
        this.adType = adType;
        JSONObject product = this.json.optJSONObject("product");
        productInfo = product == null ? null : new ProductInfo(product);
    }

    public JSONObject getJson() {
        return json;
    }

    public String getPosId() {
        return posId;
    }

    /** The ad's kind; an ad model of the report layer gives its numeric type instead. */
    @SuppressWarnings("unchecked")
    public <T> T getAdType() {
        return (T) adType;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }
}
