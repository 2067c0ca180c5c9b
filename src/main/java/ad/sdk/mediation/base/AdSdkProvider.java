/*
 * A singleton fills its adapter list once, at attach time, in the order the array names them. Each
 * later lifecycle call walks that same list, so a call made before applicationAttachBaseContext
 * reaches no adapter. activityOnCreate is where each adapter's init runs with the game Activity.
 */
package ad.sdk.mediation.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fcxx.blob.hcdpp.ug.mig.R;

import java.util.ArrayList;
import java.util.List;

import sdk.core.common.base.util.Logger2;

/**
 * The ad mediation layer: loads the network adapters the app names (resource array ad_adapters) by class name
 * and forwards the app's and the game Activity's lifecycle to them.
 */
public final class AdSdkProvider {
    private static final String TAG = "AdSdkProvider";
    private static final AdSdkProvider INSTANCE = new AdSdkProvider();
    private final List<AdBannerView> adapters = new ArrayList<>();

    public static AdSdkProvider getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // Each class must have a no-argument constructor and be an AdBannerView. A name that
        // cannot be loaded, built or cast is logged and skipped, so the list holds only the
        // adapters actually created.
        for (String className : base.getResources().getStringArray(R.array.ad_adapters)) {
            try {
                AdBannerView adapter = (AdBannerView) Class.forName(className).getDeclaredConstructor().newInstance();
                // The adapter joins the list before its own attach call, so later lifecycle calls
                // reach it from this point on.
                adapters.add(adapter);
                adapter.applicationAttachBaseContext(application, base);
                Logger2.log(TAG, "ad adapter " + className);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger2.log(TAG, "ad adapter not in this build: " + className);
            }
        }
    }

    public void applicationOnCreate(Application application) {
        for (AdBannerView adapter : adapters) {
            adapter.applicationOnCreate(application);
        }
    }

    public void init() {
        Logger2.log(TAG, adapters.size() + " ad adapters");
    }

    public void activityOnCreate(Activity activity) {
        for (AdBannerView adapter : adapters) {
            adapter.init(activity);
        }
    }

    public void activityOnStart(Activity activity) {
        Logger2.log(TAG, "game started: " + activity.getClass().getSimpleName());
    }

    public void activityOnResume(Activity activity) {
        for (AdBannerView adapter : adapters) {
            adapter.onResume();
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdBannerView adapter : adapters) {
            adapter.onPause();
        }
    }

    /** Takes the network's data of an ad that the layer has prepared. */
    public void handle(Object data) {
        Logger2.log(TAG, "ad data handed on: " + data);
    }

    /** Drops the ad request of a released ad. */
    public void removeAd(int key) {
        // Drops every session holder whose getRequestId equals the key; holders with other ids
        // stay.
        AdSessionManager.getInstance().remove(key);
    }

    public List<AdBannerView> getAdapters() {
        // Returns the field itself, not a copy; MainHandler.resolve reads entry 0 of this list.
        return adapters;
    }
}
