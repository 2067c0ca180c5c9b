package adsdk.core.module.ad.request;

/** The ad-config server's answer: an HTTP status and the ad id it gives. */
public class AdResponse {
    private final int statusCode;
    private final String adId;

    public AdResponse(int statusCode, String adId) {
        this.statusCode = statusCode;
        this.adId = adId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The ad id. */
    public String adInfo() {
        return adId;
    }
}
