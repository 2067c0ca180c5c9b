package com.qq.e.comm.plugin.ad;

/** A request for ads of one kind for one placement. */
public class AdRequest {
    private final String posId;
    private final AdType adType;

    public AdRequest(String posId, AdType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public String toString() {
        return adType + "/" + posId;
    }
}
