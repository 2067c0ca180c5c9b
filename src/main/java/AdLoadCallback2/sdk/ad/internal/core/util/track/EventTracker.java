package AdLoadCallback2.sdk.ad.internal.core.util.track;

import AdLoadCallback2.ads.sdk.internal.core.utils.report.AdReporter;

/** Reports each ad request's outcome, and keeps the server's tracking switch from its last answer. */
public final class EventTracker {
    public static volatile boolean trackingEnabled = true;

    public static void report(String tagId, String step, String outcome, long startMs, String detail) {
        AdReporter.report(tagId, null, step, outcome, startMs, detail);
    }

    public static void recordFlag(boolean enabled) {
        trackingEnabled = enabled;
    }
}
