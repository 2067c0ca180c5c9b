package app.analytics.sdk.device.core;

import com.ads.report.EventReporter;

import java.util.Map;

/**
 * Sends the analytics data's events through the layer's event reporter; startTime is when the shown ad
 * appeared (the sender's creation until one is shown).
 */
public final class AdEvent2 {
    private static final AdEvent2 INSTANCE = new AdEvent2();
    public volatile long startTime = System.currentTimeMillis();

    public static AdEvent2 getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event, Map<String, Object> params) {
        EventReporter.reportEventWithParams(event, params);
    }
}
