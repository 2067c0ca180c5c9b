package app.analytics;

import android.content.Context;

import java.util.HashMap;

import app.core.analytics.helper.AnalyticsHelper;

/**
 * The ad-plugin side's name for the analytics SDK plug-ins' shared steps (AnalyticsHelper).
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void init(Context context) {
        AnalyticsHelper.initialize(context);
    }

    public static HashMap<String, Object> buildParams(HashMap<String, String> params) {
        return AnalyticsHelper.copyParams(params);
    }
}
