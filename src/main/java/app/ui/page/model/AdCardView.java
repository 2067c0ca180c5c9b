package app.ui.page.model;

/**
 * The card an ad page shows; the page contracts pass it through.
 */
public class AdCardView {
}
