package app.sdk.core.core.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Takes the host Activity's lifecycle from the bridge: keeps the Activity in front and logs each event.
 */
public final class ActivityLifecycleDispatcher {
    private static final String TAG = "ActivityLifecycle";
    public static volatile WeakReference<Activity> resumed = new WeakReference<>(null);

    private ActivityLifecycleDispatcher() {
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "host created: " + activity.getClass().getName());
    }

    public static void onResume(Activity activity) {
        resumed = new WeakReference<>(activity);
        Log.i(TAG, "host resumed: " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
        Log.i(TAG, "host paused: " + activity.getClass().getName());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "host new intent: " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "host result " + requestCode + ": " + resultCode);
    }
}
