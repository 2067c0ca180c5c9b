package app.ui.core.common.stats.report;

import android.content.Context;

import com.ads.report.EventReporter;

import java.util.HashMap;

/**
 * Sends a notice screen's statistics event on to the layer's event reporter.
 */
public class StatsReporter {
    public void report(Context context, String event, HashMap<String, String> params) {
        EventReporter.reportEventWithMap(event, params);
    }
}
