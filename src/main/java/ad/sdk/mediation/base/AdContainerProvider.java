package ad.sdk.mediation.base;

import android.app.Activity;
import android.content.Context;

import app.sdk.base.core.context.AppContext;

/**
 * Where the mediation layer's ad views live: the game's current page and the app.
 */
public final class AdContainerProvider {
    private static final AdContainerProvider INSTANCE = new AdContainerProvider();

    public static AdContainerProvider getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return AppContext.getInstance().getActivity();
    }

    public Context getApplication() {
        return AppContext.getInstance().getContext();
    }

    /** The context a pay-type view is made in: the app's. */
    public Context getPayType() {
        return getApplication();
    }

    /** The ad materials by their ad record (app.ad.stats.view): each material enters itself when it is made. */
    private final java.util.Map<AdHolder, app.ad.stats.view.AdController> controllers = new java.util.WeakHashMap<>();

    public synchronized void putController(AdHolder holder, app.ad.stats.view.AdController controller) {
        controllers.put(holder, controller);
    }

    public synchronized app.ad.stats.view.AdController findController(AdHolder holder) {
        return controllers.get(holder);
    }
}
