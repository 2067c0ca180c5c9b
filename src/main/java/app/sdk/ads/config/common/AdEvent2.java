package app.sdk.ads.config.common;

import com.ads.report.EventReporter;

import java.util.HashMap;

/**
 * Sends the attribution report through the layer's event reporter.
 */
public final class AdEvent2 {
    private static final AdEvent2 INSTANCE = new AdEvent2();

    public static AdEvent2 getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event, HashMap<String, Object> params) {
        EventReporter.reportEventWithParams(event, params);
    }
}
