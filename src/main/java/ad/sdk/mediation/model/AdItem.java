package ad.sdk.mediation.model;

/**
 * The ad a native banner view shows, as the view's show steps name it (the game's ad.sdk.mediation.base.AdItem).
 */
public interface AdItem {
}
