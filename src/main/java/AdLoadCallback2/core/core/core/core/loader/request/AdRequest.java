package AdLoadCallback2.core.core.core.core.loader.request;

import AdLoadCallback2.core.core.core.core.loader.RequestListener;

/** An ad request: the ad type, the placement, how many ads, and who gets the answer. */
public class AdRequest {
    public int adType;
    public String placementId;
    public String count;
    public RequestListener requestListener;
}
