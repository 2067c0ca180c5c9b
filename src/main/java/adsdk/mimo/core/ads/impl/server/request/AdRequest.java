package adsdk.mimo.core.ads.impl.server.request;

import adsdk.mimo.core.ads.impl.server.AdRequestListener;

/** A template ad request: how many ads, for which placement (key), its request type, who gets the answer. */
public class AdRequest {
    public int adCount;
    public String adKey;
    public String requestType;
    public AdRequestListener listener;
}
