/*
 * Gathers what a report says about one ad request through chained setters that each return this,
 * and renders the fields that are set as one text line.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.model.AdData;

import org.json.JSONObject;

/** What a report says about the ad request it concerns: placement, kind, ad id and the ad's JSON. */
public class AdRequestInfo {
    private String posId;
    private AdType adType;
    private String adId;
    private JSONObject adJson;

    public static AdRequestInfo from(AdData adData) {
        AdRequestInfo info = new AdRequestInfo();
        // A null adData gives an info with every field null; otherwise only posId and adJson are
        // copied, and type and id stay unset.
        return adData == null ? info : info.setPosId(adData.getPosId()).setAdJson(adData.getJson());
    }

    public AdRequestInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdRequestInfo setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdRequestInfo setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }

    @Override
    public String toString() {
        // Unset type, id and JSON are left out, but posId always shows, as pos=null when unset;
        // e.g. posId "7" and adId "9" give "pos=7 ad=9".
        return "pos=" + posId + (adType == null ? "" : " type=" + adType) + (adId == null ? "" : " ad=" + adId)
                + (adJson == null ? "" : " json=" + adJson);
    }
}
