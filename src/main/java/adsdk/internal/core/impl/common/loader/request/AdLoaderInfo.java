package adsdk.internal.core.impl.common.loader.request;

import adsdk.internal.core.impl.common.loader.AdListener;

/** A feed ad request: the ad type (1 feed), the placement id, extra data, and who gets the answer. */
public class AdLoaderInfo {
    public int adType;
    public String adId;
    public String extra;
    public AdListener listener;
}
