/*
 * Singleton lifecycle listener, registered on an Application through init. It keeps weak
 * references to the first created Activity and to the latest created or resumed one, plus a count
 * of started Activities. The weak references avoid keeping finished Activities alive, and
 * destroyed ones are cleared explicitly.
 */
package adsdk.core.core.core.core.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's Activities for the ad SDK: the first one (the launch Activity), the one on top, and whether
 * the app is in the foreground.
 */
public final class AppMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AppMonitor INSTANCE = new AppMonitor();
    private static Application registered;
    private WeakReference<Activity> launchActivity = new WeakReference<>(null);
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Started minus stopped Activities. For example, A started, B started, A stopped leaves 1,
     * which is still foreground.
     */
    private int started;

    private AppMonitor() {
    }

    public static synchronized void init(Application application) {
        // Registering the same Application again is skipped, so callbacks are not doubled and
        // starts are not counted twice.
        if (registered != application) {
            application.registerActivityLifecycleCallbacks(INSTANCE);
            registered = application;
        }
    }

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public Activity getLaunchActivity() {
        return launchActivity.get();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Once the launch Activity has been destroyed and cleared, the next created Activity
        // becomes the launch Activity.
        if (launchActivity.get() == null) {
            launchActivity = new WeakReference<>(activity);
        }
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity checks clear a slot only while it still points at this Activity, so a newer
        // current Activity is not lost.
        if (launchActivity.get() == activity) {
            launchActivity = new WeakReference<>(null);
        }
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
