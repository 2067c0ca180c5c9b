package app.core.analytics.helper;

import android.content.Context;

import java.util.HashMap;

/**
 * Shared steps of the analytics SDK plug-ins.
 */
public final class AnalyticsHelper {
    private static Context appContext;

    private AnalyticsHelper() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    /** A new map with the event's parameters that may also take number values; empty for null. */
    public static HashMap<String, Object> copyParams(HashMap<String, String> params) {
        HashMap<String, Object> copy = new HashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        return copy;
    }
}
