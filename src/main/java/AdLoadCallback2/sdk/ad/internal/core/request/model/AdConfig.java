package AdLoadCallback2.sdk.ad.internal.core.request.model;

/** What an ad request asks for: the ad type, the placement (up) id and the tag. */
public class AdConfig {
    public int type;
    public String container;
    public String tag;

    public AdConfig(int type, String container, String tag) {
        this.type = type;
        this.container = container;
        this.tag = tag;
    }
}
