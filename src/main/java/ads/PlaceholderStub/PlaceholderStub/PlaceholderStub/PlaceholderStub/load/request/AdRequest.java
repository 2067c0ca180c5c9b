package ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.request;

import ads.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.load.LoadCallback;

/** One request to the ad server: how many ads of which type for which placement, and who is told. */
public class AdRequest {
    public int adCount;
    public String posId;
    public String adType;
    public LoadCallback callback;
}
