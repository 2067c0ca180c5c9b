package ad.sdk.mediation.base;

/**
 * The ad sources of a placement: the primary source is the one asked first.
 */
public class AdCardView {
    private final String primary;

    public AdCardView(String primary) {
        this.primary = primary;
    }

    public String getPrimary() {
        return primary;
    }
}
