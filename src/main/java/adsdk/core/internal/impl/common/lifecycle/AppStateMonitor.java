/*
 * Counts started Activities to tell listeners when the app moves to the background or comes back.
 * The first getInstance call creates the singleton and registers it for lifecycle callbacks, so
 * counting begins only then. A start notifies on the count's step from 0 to 1, and a stop notifies
 * on the step from 1 to 0. Listeners sit in a copy-on-write list, so a listener can be added while
 * a notification loop is running.
 */
package adsdk.core.internal.impl.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.core.core.core.utils.AppContextHolder;

/** Tells its listeners when the app goes to the background (its last started Activity stops) and comes back. */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppStateMonitor instance;
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    private AppStateMonitor() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot each create and register an instance.
     */
    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor();
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the first started Activity, moving
        // the count from 0 to 1, reports a return.
        if (started++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onStateChanged(false);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An Activity started before this monitor was registered was never counted.
        if (started > 0 && --started == 0) {
            for (AppStateListener listener : listeners) {
                listener.onStateChanged(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
