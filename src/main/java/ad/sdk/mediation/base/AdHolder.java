package ad.sdk.mediation.base;

/**
 * The state of an ad held for showing, by its ad request.
 */
public class AdHolder {
    private final AdItem item;

    public AdHolder(AdItem item) {
        this.item = item;
    }

    public AdItem getAdItem() {
        return item;
    }
}
