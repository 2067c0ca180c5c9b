/*
 * Receives the host Activity's lifecycle calls as static methods and only writes each one to the
 * log at info level under a single tag; it keeps no state and forwards nothing.
 */
package app.sdk.core.core.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Takes the host Activity's lifecycle from the bridge and writes each event to the ad layer's log.
 */
public final class ActivityLifecycleDispatcher {
    private static final String TAG = "ActivityLifecycle";

    private ActivityLifecycleDispatcher() {
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "host created: " + activity.getClass().getName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "host resumed: " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "host paused: " + activity.getClass().getName());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Logs the intent itself rather than the Activity's class name.
        Log.i(TAG, "host new intent: " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Logs only the request and result codes; the returned data intent is not written.
        Log.i(TAG, "host result " + requestCode + ": " + resultCode);
    }
}
