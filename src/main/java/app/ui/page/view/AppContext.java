/*
 * Abstract type pairing a default-false flag with an AdCardView handler.
 */
package app.ui.page.view;

import app.ui.page.model.AdCardView;

public abstract class AppContext {

    public boolean container = false;

    public abstract void container(AdCardView adCardView, Callback callback);

    /**
     * Declares no methods.
     */
    public interface Callback {

    }
}
