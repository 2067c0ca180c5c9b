package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the game's Activities for the SDK: hands pause, resume and the end of the last page to a
 * {@link WatcherCallback}, and can close the SDK's own pages.
 */
public class SDKActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static final SDKActivityLifeCycleManager INSTANCE = new SDKActivityLifeCycleManager();
    private static final String SDK_PACKAGE = "com.xiaomi.gamecenter.sdk.";
    private final List<Activity> activities = new ArrayList<>();
    private WatcherCallback callback;

    public static SDKActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    /** Starts watching; {@code current} is the page already on screen, taken as resumed. */
    public void register(Application application, Activity current, WatcherCallback watcherCallback) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        callback = watcherCallback;
        if (current != null && !activities.contains(current)) {
            activities.add(current);
            callback.onActivityResumed(current);
        }
    }

    /** Closes the SDK's own pages. */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().startsWith(SDK_PACKAGE)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callback.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callback.onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (activities.isEmpty()) {
            callback.onAppExit();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
