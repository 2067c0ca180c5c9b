package adsdk.core.core.core.core.server.request;

import adsdk.core.core.core.core.server.AdLoadCallback;

/** An interstitial ad request: how many ads, for which placement, the app's version, and who gets the answer. */
public class RequestModel {
    public int adCount;
    public String placementId;
    public String appVersion;
    public AdLoadCallback adLoadCallback;
}
