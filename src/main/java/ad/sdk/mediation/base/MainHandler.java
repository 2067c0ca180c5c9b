package ad.sdk.mediation.base;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.internal.launch.AppContextHolder;
import app.sdk.base.core.context.AppContext;

/**
 * The main-thread handler the mediation layer posts its ad callbacks on.
 */
public final class MainHandler {
    private static final MainHandler INSTANCE = new MainHandler();

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return AppContextHolder.mainHandler;
    }

    /** The ad network adapter that serves an ad unit: the first adapter the layer loaded. */
    public AdBannerView resolve(String unitId) {
        List<AdBannerView> adapters = AdSdkProvider.getInstance().getAdapters();
        return adapters.isEmpty() ? null : adapters.get(0);
    }

    /** The view group of the current page that carries the tag, or the page's content root. */
    public ViewGroup getContainer(String tag) {
        Activity activity = AppContext.getInstance().getActivity();
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View tagged = content.findViewWithTag(tag);
        return tagged instanceof ViewGroup ? (ViewGroup) tagged : content;
    }
}
