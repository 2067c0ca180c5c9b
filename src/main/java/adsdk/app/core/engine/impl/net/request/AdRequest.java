package adsdk.app.core.engine.impl.net.request;

import adsdk.app.core.engine.impl.net.AdRequestCallback;

/** A reward ad request: how many ads, for which placement (tag id) and position, and who gets the answer. */
public class AdRequest {
    public int adCount;
    public String tagId;
    public String adPosition;
    public AdRequestCallback adInfo;
}
